/*
 * Header values for a product page, all held as Strings: interest start time, end time, a third
 * display field and the minimum purchase amount. It is Serializable, with only String fields.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;

public class HeaderInfoResponse implements Serializable {

    private String InterestBearingTime;
    private String EndTime;
    private String ThirdField; //第三个字段  14天定活两便iweeks，其他定息中,互联网资产中退出中
    /**
     * Kept as text, so a numeric comparison needs parsing first. The value is stored without
     * validation.
     */
    private String MinBuyAmount;//最小投资金额
    public String getInterestBearingTime() {
        return InterestBearingTime;
    }

    public void setInterestBearingTime(String interestBearingTime) {
        InterestBearingTime = interestBearingTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getThirdField() {
        return ThirdField;
    }

    public void setThirdField(String thirdField) {
        ThirdField = thirdField;
    }

    public String getMinBuyAmount() {
        return MinBuyAmount;
    }

    public void setMinBuyAmount(String minBuyAmount) {
        MinBuyAmount = minBuyAmount;
    }
}
