/*
 * Collects one user's asset summary: a nickname, a phone and an int user id, plus BigDecimal
 * figures for total assets, balance, yesterday's gains and their current and fixed parts, total
 * gains, and current, fixed, plan and withdrawal amounts. It implements Serializable, and every
 * field type it holds is itself serializable. No figure is computed from the others; each is
 * stored exactly as set. TotalAssets therefore need not equal the sum of its parts, and
 * YesterDayGains need not equal its two parts added, unless the caller makes them so.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class MyAssetsResponse implements Serializable {

    private String NickName;
    private String Phone;
    /**
     * A primitive int, so an unset user id reads 0 rather than null.
     */
    private int UserId;
    private BigDecimal TotalAssets;
    private BigDecimal Balance;
    private BigDecimal YesterDayGains;
    private BigDecimal YesterDayCurrentGains;
    private BigDecimal YesterDayFixGains;
    /**
     * A primitive double, so it reads 0.0 when unset, and a stored 3 comes back as 3.0.
     */
    private double NotDueFixedCount;//未到期定期订单数量
    private BigDecimal CurrentAmount;//活期产品金额
    private BigDecimal WithdrawalAmount;//提现金额
    private BigDecimal TotalGains;
    private BigDecimal PlanGains;//计划金额
    private BigDecimal FixedAmount;//定期金额

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public BigDecimal getTotalAssets() {
        return TotalAssets;
    }

    public void setTotalAssets(BigDecimal totalAssets) {
        TotalAssets = totalAssets;
    }

    public BigDecimal getBalance() {
        return Balance;
    }

    public void setBalance(BigDecimal balance) {
        Balance = balance;
    }

    public BigDecimal getYesterDayGains() {
        return YesterDayGains;
    }

    public void setYesterDayGains(BigDecimal yesterDayGains) {
        YesterDayGains = yesterDayGains;
    }

    public BigDecimal getYesterDayCurrentGains() {
        return YesterDayCurrentGains;
    }

    public void setYesterDayCurrentGains(BigDecimal yesterDayCurrentGains) {
        YesterDayCurrentGains = yesterDayCurrentGains;
    }

    public BigDecimal getYesterDayFixGains() {
        return YesterDayFixGains;
    }

    public void setYesterDayFixGains(BigDecimal yesterDayFixGains) {
        YesterDayFixGains = yesterDayFixGains;
    }

    public BigDecimal getTotalGains() {
        return TotalGains;
    }

    public void setTotalGains(BigDecimal totalGains) {
        TotalGains = totalGains;
    }

    public BigDecimal getCurrentAmount() {
        return CurrentAmount;
    }

    public void setCurrentAmount(BigDecimal currentAmount) {
        CurrentAmount = currentAmount;
    }

    public BigDecimal getFixedAmount() {
        return FixedAmount;
    }

    public void setFixedAmount(BigDecimal fixedAmount) {
        FixedAmount = fixedAmount;
    }

    public BigDecimal getWithdrawalAmount() {
        return WithdrawalAmount;
    }

    public void setWithdrawalAmount(BigDecimal withdrawalAmount) {
        WithdrawalAmount = withdrawalAmount;
    }

    public double getNotDueFixedCount() {
        return NotDueFixedCount;
    }

    /**
     * Accepts any double, including fractional or negative values; nothing rounds it to a whole
     * number.
     */
    public void setNotDueFixedCount(double notDueFixedCount) {
        NotDueFixedCount = notDueFixedCount;
    }

    public BigDecimal getPlanGains() {
        return PlanGains;
    }

    public void setPlanGains(BigDecimal planGains) {
        PlanGains = planGains;
    }
}
