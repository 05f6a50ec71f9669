/*
 * Holds a user's asset summary: total gains and assets, balance, frozen withdrawal amount,
 * experience money and its gains, the previous day's gains, several counts, and a list of
 * AssetTotalResponse entries. It only stores values, so nothing sums the list into TotalAssets or
 * checks amounts against each other. Money fields are BigDecimal and stay null until set, and the
 * counts are ints that read 0 when unset.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UserAssetsResponse implements Serializable {

    private BigDecimal TotalGains;
    private BigDecimal TotalAssets;
    private BigDecimal Balance;
    /**
     * The counts default to 0 when unset, so a 0 can mean either none or not filled in.
     */
    private int InterestIngCount;
    private int WithdrawalCount;
    private BigDecimal WithdrawFrozenAmount;
    private BigDecimal ExpMoneyGains;
    private int GiftPackageCount;
    private BigDecimal ExpMoneyAmount;
    /**
     * The setter keeps the list reference it is given, so edits to that list after setting show
     * through the getter; the field is null until set.
     */
    private List<AssetTotalResponse> AssetTotalList;
    /**
     * Set on its own apart from TotalGains; no code here derives one from the other or checks that
     * this value does not exceed the total.
     */
    private BigDecimal YesterDayGains;

    public BigDecimal getYesterDayGains() {
        return YesterDayGains;
    }

    public void setYesterDayGains(BigDecimal yesterDayGains) {
        YesterDayGains = yesterDayGains;
    }

    public BigDecimal getTotalGains() {
        return TotalGains;
    }

    public void setTotalGains(BigDecimal totalGains) {
        TotalGains = totalGains;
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

    public int getInterestIngCount() {
        return InterestIngCount;
    }

    public void setInterestIngCount(int interestIngCount) {
        InterestIngCount = interestIngCount;
    }

    public int getWithdrawalCount() {
        return WithdrawalCount;
    }

    public void setWithdrawalCount(int withdrawalCount) {
        WithdrawalCount = withdrawalCount;
    }

    public BigDecimal getWithdrawFrozenAmount() {
        return WithdrawFrozenAmount;
    }

    public void setWithdrawFrozenAmount(BigDecimal withdrawFrozenAmount) {
        WithdrawFrozenAmount = withdrawFrozenAmount;
    }

    public List<AssetTotalResponse> getAssetTotalList() {
        return AssetTotalList;
    }

    public void setAssetTotalList(List<AssetTotalResponse> assetTotalList) {
        AssetTotalList = assetTotalList;
    }

    public BigDecimal getExpMoneyGains() {
        return ExpMoneyGains;
    }

    public void setExpMoneyGains(BigDecimal expMoneyGains) {
        ExpMoneyGains = expMoneyGains;
    }

    public int getGiftPackageCount() {
        return GiftPackageCount;
    }

    public void setGiftPackageCount(int giftPackageCount) {
        GiftPackageCount = giftPackageCount;
    }

    public BigDecimal getExpMoneyAmount() {
        return ExpMoneyAmount;
    }

    public void setExpMoneyAmount(BigDecimal expMoneyAmount) {
        ExpMoneyAmount = expMoneyAmount;
    }
}
