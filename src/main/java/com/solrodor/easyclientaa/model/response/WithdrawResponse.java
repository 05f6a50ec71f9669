package com.solrodor.easyclientaa.model.response;

/**
 * Withdraw reply; WithdrawMsg is shown on the success screen.
 */
public class WithdrawResponse {
    private String WithdrawMsg;// 提现信息

    public String getWithdrawMsg() {
        return WithdrawMsg;
    }
}
