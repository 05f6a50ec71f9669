/*
 * Detail view of one asset's interest growth: the list of per-cycle GainsGrowthDetailModel rows,
 * plus the asset's redeemability, start and end dates, bought, redeemed and current amounts,
 * current gains, and a formula string. Every value is stored only. The formula is kept as text
 * that nothing here evaluates, and no amount is derived from the rows.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;
import java.util.List;

public class GainsGrowthDetailResponse {
    /**
     * 涨息周期详情
     */
    private List<GainsGrowthDetailModel> GainsGrowthDetailList;
    /**
     * 是否可赎回
     */
    private boolean CanRedeem;
    /**
     * 开始日期
     */
    private String StartDate;
    /**
     * 结束日期
     */
    private String EndDate;
    /**
     * 购买金额
     */
    private BigDecimal Amount;
    /**
     * 有值时显示
     * 赎回金额
     */
    private BigDecimal RedeemedAmount;
    /**
     * 当前金额
     */
    private BigDecimal CurrentAmount;
    /**
     * 当前收益
     */
    private BigDecimal CurrentGains;
    /**
     * 完整利息计算公式
     */
    private String CompleteLixiFormula;

    /**
     * Returns the same list instance that was set, not a copy, so a caller's edits show up in this
     * response. The list is null until set.
     */
    public List<GainsGrowthDetailModel> getGainsGrowthDetailList() {
        return GainsGrowthDetailList;
    }

    public void setGainsGrowthDetailList(List<GainsGrowthDetailModel> gainsGrowthDetailList) {
        GainsGrowthDetailList = gainsGrowthDetailList;
    }

    /**
     * A primitive boolean, so it is false unless set, whereas the BigDecimal fields are null until
     * set.
     */
    public boolean isCanRedeem() {
        return CanRedeem;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    /**
     * Amount, RedeemedAmount and CurrentAmount are set independently, and no relation among them
     * is checked here.
     */
    public BigDecimal getRedeemedAmount() {
        return RedeemedAmount;
    }

    public void setRedeemedAmount(BigDecimal redeemedAmount) {
        RedeemedAmount = redeemedAmount;
    }

    public BigDecimal getCurrentAmount() {
        return CurrentAmount;
    }

    public void setCurrentAmount(BigDecimal currentAmount) {
        CurrentAmount = currentAmount;
    }

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public String getCompleteLixiFormula() {
        return CompleteLixiFormula;
    }

    public void setCompleteLixiFormula(String completeLixiFormula) {
        CompleteLixiFormula = completeLixiFormula;
    }
}
