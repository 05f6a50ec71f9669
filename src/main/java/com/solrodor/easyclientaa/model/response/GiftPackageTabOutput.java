package com.solrodor.easyclientaa.model.response;

/**
 * Count of gifts of one type: 4 理财金, 5 现金红包, 7 加息券.
 */
public class GiftPackageTabOutput {
    private int Type;// 礼包类型
    private int Count;// 数量

    public int getType() {
        return Type;
    }

    public int getCount() {
        return Count;
    }
}
