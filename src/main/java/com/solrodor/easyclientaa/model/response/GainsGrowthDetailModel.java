/*
 * One row of an asset's rate-increase schedule: when it becomes redeemable, days held, the rate
 * and gains for that cycle, whether it is the current cycle, its cycle number, and an optional
 * coupon rate and redeemed amount. GainsGrowthDetailResponse carries a list of these rows. Nothing
 * here orders the rows or checks that only one is marked current. Numeric values are stored as
 * given, with no derivation of gains from rate or days.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class GainsGrowthDetailModel {
    /**
     * 可赎回时间
     */
    private String CanRedeemTime;
    /**
     * 购买天数
     */
    private int BuyDays;
    /**
     * 利率
     */
    private BigDecimal Rate;
    /**
     * 收益
     */
    private BigDecimal Gains;
    /**
     * 是否为当前周期
     */
    private boolean IsCurrentCycle;
    /**
     * 第几次加息
     */
    private int IncreaseCycleIndex;

    /**
     * 加息券加息利率
     * 非0显示
     */
    private BigDecimal InterestCouponRate;
    /**
     * 有值时显示
     * 赎回金额
     */
    private BigDecimal RedeemAmount;

    public String getCanRedeemTime() {
        return CanRedeemTime;
    }

    public void setCanRedeemTime(String canRedeemTime) {
        CanRedeemTime = canRedeemTime;
    }

    public int getBuyDays() {
        return BuyDays;
    }

    public void setBuyDays(int buyDays) {
        BuyDays = buyDays;
    }

    public BigDecimal getRate() {
        return Rate;
    }

    public void setRate(BigDecimal rate) {
        Rate = rate;
    }

    public BigDecimal getGains() {
        return Gains;
    }

    public void setGains(BigDecimal gains) {
        Gains = gains;
    }

    /**
     * The getter and setter expose the bean property "currentCycle", while the field is
     * IsCurrentCycle, so field-based and property-based mappers see different names.
     */
    public boolean isCurrentCycle() {
        return IsCurrentCycle;
    }

    public void setCurrentCycle(boolean currentCycle) {
        IsCurrentCycle = currentCycle;
    }

    public int getIncreaseCycleIndex() {
        return IncreaseCycleIndex;
    }

    public void setIncreaseCycleIndex(int increaseCycleIndex) {
        IncreaseCycleIndex = increaseCycleIndex;
    }

    /**
     * Test for zero with signum() or compareTo(BigDecimal.ZERO), not equals. For example, equals
     * treats 0.00 and 0 as different because their scales differ.
     */
    public BigDecimal getInterestCouponRate() {
        return InterestCouponRate;
    }

    public void setInterestCouponRate(BigDecimal interestCouponRate) {
        InterestCouponRate = interestCouponRate;
    }

    public BigDecimal getRedeemAmount() {
        return RedeemAmount;
    }

    public void setRedeemAmount(BigDecimal redeemAmount) {
        RedeemAmount = redeemAmount;
    }
}
