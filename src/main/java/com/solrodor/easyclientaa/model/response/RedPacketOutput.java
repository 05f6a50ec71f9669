package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

/**
 * Cash red packet of the gift list (type 5).
 */
public class RedPacketOutput {
    private BigDecimal Amount;// 红包金额
    private String Description;// 说明
    private String CreateTime;// 获得时间

    public BigDecimal getAmount() {
        return Amount;
    }

    public String getDescription() {
        return Description;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
