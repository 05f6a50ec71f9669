/*
 * Holds platform-wide totals and the previous day's figures for display. The amount fields are
 * strings rather than numbers, so any formatting stays exactly as set and a caller must parse them
 * before doing arithmetic. No field is derived from another, and every field starts as null.
 */
package com.solrodor.easyclientaa.model.response;

public class SystemInformationResponse {
    private String Amount;//	平台总额	string
    private String EarnAmount;//平台收益总额string
    /**
     * Boxed Integer: unboxing getPersonCount() into int throws a NullPointerException when the
     * value was never set.
     */
    private Integer PersonCount;//	投资人次	int
    private String YesterdayGains;//	昨日收益 string
    private String YesterdayBuyAmount;//	昨日年化购买金额	string

    public String getYesterdayGains() {
        return YesterdayGains;
    }

    public void setYesterdayGains(String yesterdayGains) {
        YesterdayGains = yesterdayGains;
    }

    public String getYesterdayBuyAmount() {
        return YesterdayBuyAmount;
    }

    public void setYesterdayBuyAmount(String yesterdayBuyAmount) {
        YesterdayBuyAmount = yesterdayBuyAmount;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getEarnAmount() {
        return EarnAmount;
    }

    public void setEarnAmount(String earnAmount) {
        EarnAmount = earnAmount;
    }

    public Integer getPersonCount() {
        return PersonCount;
    }

    public void setPersonCount(Integer personCount) {
        PersonCount = personCount;
    }
}
