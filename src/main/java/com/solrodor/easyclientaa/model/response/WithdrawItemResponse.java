package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;

/**
 * One pending withdrawal. OrderNo is what cancelWithdraw sends back.
 */
public class WithdrawItemResponse implements Serializable {
    private String OrderNo;// 订单号
    private double Amount;// 提现金额
    private String CreateTime;// 申请时间
    private String StateDescription;// 状态描述

    public String getOrderNo() {
        return OrderNo;
    }

    public double getAmount() {
        return Amount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getStateDescription() {
        return StateDescription;
    }
}
