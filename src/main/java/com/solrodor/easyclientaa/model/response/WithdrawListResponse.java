package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Pending withdrawals. Serializable because it travels in an Intent, and so are its items.
 */
public class WithdrawListResponse implements Serializable {
    private int Count;// 数量
    private List<WithdrawItemResponse> Items;// 提现列表

    public int getCount() {
        return Count;
    }

    public List<WithdrawItemResponse> getItems() {
        return Items;
    }
}
