/*
 * Describes one bank's transaction limits: minimum and maximum per transaction, daily and monthly
 * caps, each kept both as a double and as a display string, plus the bank and pay channel codes.
 * The accessors only store and return values, so no rule here orders the limits or keeps a number
 * and its string in step.
 */
package com.solrodor.easyclientaa.model.response;

public class BankLimitResponse {
    private String BankCode;//银行Code
    private String BankName;//银行名称
    /**
     * Primitive doubles read 0.0 when never set, so an unset limit looks the same as a zero limit.
     */
    private double MinAmount;//交易最小值
    private double MaxAmount;//交易最大值
    private double DailyAmount;//每日限额
    /**
     * Boxed Integer, so null when unset; nothing here rejects values other than 1 and 2.
     */
    private Integer PayChannType;//支付类型 1-代扣充值，2-网银充值

    /**
     * Each Str field is separate from its number: setting MinAmount leaves MinAmountStr unchanged,
     * so both must be set.
     */
    private String MinAmountStr;//单次交易限额Str
    private String MaxAmountStr;//单次交易限额Str
    private String DailyAmountStr;//每日限额Str

    private double MonthlyAmount;//每个月充值限额
    private String MonthlyAmountStr;//每个月充值限额Str

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public double getMinAmount() {
        return MinAmount;
    }

    public void setMinAmount(double minAmount) {
        MinAmount = minAmount;
    }

    public double getMaxAmount() {
        return MaxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        MaxAmount = maxAmount;
    }

    public double getDailyAmount() {
        return DailyAmount;
    }

    public void setDailyAmount(double dailyAmount) {
        DailyAmount = dailyAmount;
    }

    public Integer getPayChannType() {
        return PayChannType;
    }

    public void setPayChannType(Integer payChannType) {
        PayChannType = payChannType;
    }

    public String getMinAmountStr() {
        return MinAmountStr;
    }

    public void setMinAmountStr(String minAmountStr) {
        MinAmountStr = minAmountStr;
    }

    public String getMaxAmountStr() {
        return MaxAmountStr;
    }

    public void setMaxAmountStr(String maxAmountStr) {
        MaxAmountStr = maxAmountStr;
    }

    public String getDailyAmountStr() {
        return DailyAmountStr;
    }

    public void setDailyAmountStr(String dailyAmountStr) {
        DailyAmountStr = dailyAmountStr;
    }

    public double getMonthlyAmount() {
        return MonthlyAmount;
    }

    public void setMonthlyAmount(double monthlyAmount) {
        MonthlyAmount = monthlyAmount;
    }

    public String getMonthlyAmountStr() {
        return MonthlyAmountStr;
    }

    public void setMonthlyAmountStr(String monthlyAmountStr) {
        MonthlyAmountStr = monthlyAmountStr;
    }
}
