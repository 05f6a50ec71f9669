/*
 * A non-abstract implementation must supply both methods, even when its caller uses only one.
 */
package com.solrodor.easyclientaa.utils;

/**
 * 通用回调：go 把一个值交回调用方（如提现单号），num 按输入金额算出要显示的文字（如预计收益）。
 */
public interface ICallback {
    void go(String value);

    String num(String money);
}
