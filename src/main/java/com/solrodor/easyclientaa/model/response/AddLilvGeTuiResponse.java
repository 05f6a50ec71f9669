package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

/**
 * Interest coupon push (type 3). Stored as JSON by UserSession until the dialog shows it.
 */
public class AddLilvGeTuiResponse {
    private String Title;// 标题
    private BigDecimal Rate;// 加息利率

    public String getTitle() {
        return Title;
    }

    public BigDecimal getRate() {
        return Rate;
    }
}
