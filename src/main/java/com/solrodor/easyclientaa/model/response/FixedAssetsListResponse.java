/*
 * Summarizes a user's fixed assets: the asset list, total and in-progress counts, planned, held,
 * bought and current gain totals, the redemption hour, and BigDecimal totals for currently
 * accruing amounts and gains. All accessors only store and return, so every total and count is set
 * separately and nothing ties it to the list.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;
import java.util.List;

public class FixedAssetsListResponse {
/**
 * 定期资产列表
 * **/
    private List<FixedAssetsResponse>FixedAssetsList;
    /**
     * ItemCount:资产总数量
     * **/
    private int ItemCount;
/**
 * 投资中数量
 * **/
    private Integer RedeemingItemCount;
/**
 *
 * 预计收益 (所有理财金总数）(计划收益总和)
 * **/
    private double PlanGains;
/**
 * 资产总额（持有金额）（已持有的资产总额）(资产总额)
 * **/
    private double TotalAmount;
    /**
     * 总购买金额（购买时总额）
     * **/
    private double TotalBuyAmount;
    /**
     * TotalGains 总收益（当前）
     * **/
    private double TotalGains;
    /**
     * 赎回时间可能null
     * **/
    private Integer RedeemHourOfDay;

    //当前持有中的金额
    private BigDecimal CurrentInterestIngAmount;

    //当前收益中
    private BigDecimal CurrentInterestIngGains;

    //累计收益
    private BigDecimal TotalInterestIngGains;

    //计划累计收益
    private BigDecimal TotalPlanGains;

    public List<FixedAssetsResponse> getFixedAssetsList() {
        return FixedAssetsList;
    }

    public void setFixedAssetsList(List<FixedAssetsResponse> fixedAssetsList) {
        FixedAssetsList = fixedAssetsList;
    }

    /**
     * ItemCount is a primitive int that reads 0 until set, and nothing ties it to
     * FixedAssetsList.size(); RedeemingItemCount is a boxed Integer and reads null instead.
     */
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

    /**
     * These four totals are doubles, unlike the later BigDecimal fields, so they hold binary
     * approximations: summing 0.1 and 0.2 as doubles gives 0.30000000000000004, while BigDecimal
     * keeps 0.3.
     */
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
     * May be null per its field comment; unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getRedeemHourOfDay() {
        return RedeemHourOfDay;
    }

    public void setRedeemHourOfDay(Integer redeemHourOfDay) {
        RedeemHourOfDay = redeemHourOfDay;
    }

    /**
     * The BigDecimal totals start null, not zero, so a caller adding to one must handle null
     * first.
     */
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
