/*
 * Holds one page of a user's fixed-term holdings for a list view: an item count, a count of items
 * being redeemed, the list of per-asset FixedAssetsV2Response entries, and portfolio-wide totals
 * for amount, purchase, gains and coupon-boosted interest. The class only stores values. Nothing
 * here computes a total from the list, so the totals and the entries agree only if whoever fills
 * them keeps them in step. Money fields mix double and BigDecimal, so adding across them needs an
 * explicit conversion first.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;
import java.util.List;

public class FixedAssetsListV2Response {
    /**
     * A primitive int, so an unset count reads as 0. RedeemingItemCount is an Integer and reads as
     * null until set, so callers can tell "not supplied" apart for that field but not for this
     * one.
     */
    private int ItemCount;
    private Integer RedeemingItemCount;
    /**
     * The getter returns this same list object, not a copy, so a caller that changes the list also
     * changes this response. The list is null until set.
     */
    private List<FixedAssetsV2Response> FixedAssetsList;

    /**
     * 累计收益
     */
    private double PlanGains;
    /**
     * 总资产
     */
    private double TotalAmount;
    /**
     * 总购买金额
     */
    private double TotalBuyAmount;

    /**
     * Stored as a double, while TotalPlanGains and the coupon fields below are BigDecimal. A
     * double is binary floating point, so a value such as 0.1 is not held exactly.
     */
    private double TotalGains;
    /**
     * 下次可赎回时间点(0~24) 为空说明当前可赎回，不为空，说明当前不可赎回
     */
    private Integer RedeemHourOfDay;

    /**
     * 加息券下，加息中(产生收益的)金额
     */
    private BigDecimal CurrentInterestIngAmount;
    /**
     * 加息券下，加息中(产生收益的)资产当前收益
     */
    private BigDecimal CurrentInterestIngGains;
    /**
     * 加息券下，加息中(产生收益的)资产预期收益
     */
    private BigDecimal TotalInterestIngGains;

    /**
     * A BigDecimal counterpart to the double PlanGains. The two are set independently, and nothing
     * here keeps them equal.
     */
    private BigDecimal TotalPlanGains;

    public List<FixedAssetsV2Response> getFixedAssetsList() {
        return FixedAssetsList;
    }

    public void setFixedAssetsList(List<FixedAssetsV2Response> fixedAssetsList) {
        FixedAssetsList = fixedAssetsList;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public Integer getRedeemingItemCount() {
        return RedeemingItemCount;
    }

    public void setRedeemingItemCount(Integer redeemingItemCount) {
        RedeemingItemCount = redeemingItemCount;
    }

    public double getPlanGains() {
        return PlanGains;
    }

    public void setPlanGains(double planGains) {
        PlanGains = planGains;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getTotalBuyAmount() {
        return TotalBuyAmount;
    }

    public void setTotalBuyAmount(double totalBuyAmount) {
        TotalBuyAmount = totalBuyAmount;
    }

    public double getTotalGains() {
        return TotalGains;
    }

    public void setTotalGains(double totalGains) {
        TotalGains = totalGains;
    }

    /**
     * Unboxing the result into an int without a null check throws NullPointerException whenever
     * the field is in its null "redeemable now" state.
     */
    public Integer getRedeemHourOfDay() {
        return RedeemHourOfDay;
    }

    public void setRedeemHourOfDay(Integer redeemHourOfDay) {
        RedeemHourOfDay = redeemHourOfDay;
    }

    public BigDecimal getCurrentInterestIngAmount() {
        return CurrentInterestIngAmount;
    }

    public void setCurrentInterestIngAmount(BigDecimal currentInterestIngAmount) {
        CurrentInterestIngAmount = currentInterestIngAmount;
    }

    public BigDecimal getCurrentInterestIngGains() {
        return CurrentInterestIngGains;
    }

    public void setCurrentInterestIngGains(BigDecimal currentInterestIngGains) {
        CurrentInterestIngGains = currentInterestIngGains;
    }

    public BigDecimal getTotalInterestIngGains() {
        return TotalInterestIngGains;
    }

    public void setTotalInterestIngGains(BigDecimal totalInterestIngGains) {
        TotalInterestIngGains = totalInterestIngGains;
    }

    public BigDecimal getTotalPlanGains() {
        return TotalPlanGains;
    }

    public void setTotalPlanGains(BigDecimal totalPlanGains) {
        TotalPlanGains = totalPlanGains;
    }
}
