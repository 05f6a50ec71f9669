package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

/**
 * Red packet push (type 2). Stored as JSON by UserSession until the dialog shows it.
 */
public class RedGeTuiResponse {
    private String Title;// 标题
    private BigDecimal Amount;// 红包金额

    public String getTitle() {
        return Title;
    }

    public BigDecimal getAmount() {
        return Amount;
    }
}
