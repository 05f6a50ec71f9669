/*
 * One per-asset entry in FixedAssetsListV2Response's list, describing a fixed-term holding with
 * BigDecimal amounts and rates, String dates, redemption availability, interest-coupon figures and
 * in-redemption amounts. Unlike FixedAssetsResponse, it uses BigDecimal for money and rates and
 * boxed Integers for identifiers and state, so most values are null until set rather than zero. It
 * carries two identifier fields, AssetId and FixedAssetId, which are set separately and never
 * copied into one another. It is Serializable, and all its field types are serializable too.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class FixedAssetsV2Response implements Serializable {
    private String ProductName;
    /**
     * A boxed Integer, so unboxing it into an int when it was never set throws
     * NullPointerException.
     */
    private Integer ProductObjIndex;
    /**
     * Separate from the FixedAssetId field further down. Each has its own setter, and this class
     * never links the two.
     */
    private Integer AssetId;
    /**
     * A BigDecimal, so compare amounts with compareTo rather than equals. For example, 1.0 and
     * 1.00 have scales 1 and 2, so equals returns false while compareTo returns 0.
     */
    private BigDecimal Amount;
    private Integer ProductObjId;
    /**
     * Start and end dates are plain Strings, stored without parsing or validation.
     */
    private String StartDate;
    private String EndDate;
    //利率
    private BigDecimal Lilv;
    //最小利率
    private BigDecimal MinLilv;
    //基本利率
    private BigDecimal BaseLilv;
    //预期收益
    private BigDecimal ExpectedGains;
    //下次可赎回时间
    private String NextRedeemTime;
    //实际下次可赎回时间（定活两便产品 CanRedeem=false 显示）
    private String ActualNextRedeemTime;
    /**
     * 当前资产收益
     */
    private BigDecimal CurrentGains;

    /**
     * 加息券加息利率
     */
    private BigDecimal InterestCouponLilv;

    /**
     * 加息券下季预期收益
     */
    private BigDecimal InterestCouponExpectedGains;

    /**
     * 加息券下，本季当前收益
     */
    private BigDecimal InterestCouponCurrentGains;

    /**
     * 是否可赎回
     */
    private boolean CanRedeem;

    /**
     * 详情页布局类型(1:普通资产布局，2:定活两便资产布局)
     */
    private int LayoutType = 1;

    /**
     * 资产Id
     */
    private Integer FixedAssetId;

    /**
     * 产品当前状态
     */
    private Integer State;

    /**
     * 是否是移入资产，true为移入资产，false为普通资产
     */
    private boolean IsTransferAsset;


    /**
     * 赎回中的资产实时金额
     */
    private BigDecimal CurrentAmount;


    /**
     * 赎回中资产已赎回金额（已赎回未到账)
     */
    private BigDecimal RedeemedAmount;

    public Integer getFixedAssetId() {
        return FixedAssetId;
    }

    public void setFixedAssetId(Integer fixedAssetId) {
        FixedAssetId = fixedAssetId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public Integer getProductObjIndex() {
        return ProductObjIndex;
    }

    public void setProductObjIndex(Integer productObjIndex) {
        ProductObjIndex = productObjIndex;
    }

    public Integer getAssetId() {
        return AssetId;
    }

    public void setAssetId(Integer assetId) {
        AssetId = assetId;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public Integer getProductObjId() {
        return ProductObjId;
    }

    public void setProductObjId(Integer productObjId) {
        ProductObjId = productObjId;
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

    public BigDecimal getLilv() {
        return Lilv;
    }

    public void setLilv(BigDecimal lilv) {
        Lilv = lilv;
    }

    public BigDecimal getMinLilv() {
        return MinLilv;
    }

    public void setMinLilv(BigDecimal minLilv) {
        MinLilv = minLilv;
    }

    public BigDecimal getBaseLilv() {
        return BaseLilv;
    }

    public void setBaseLilv(BigDecimal baseLilv) {
        BaseLilv = baseLilv;
    }

    public BigDecimal getExpectedGains() {
        return ExpectedGains;
    }

    public void setExpectedGains(BigDecimal expectedGains) {
        ExpectedGains = expectedGains;
    }

    public String getNextRedeemTime() {
        return NextRedeemTime;
    }

    public void setNextRedeemTime(String nextRedeemTime) {
        NextRedeemTime = nextRedeemTime;
    }

    public String getActualNextRedeemTime() {
        return ActualNextRedeemTime;
    }

    public void setActualNextRedeemTime(String actualNextRedeemTime) {
        ActualNextRedeemTime = actualNextRedeemTime;
    }

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public BigDecimal getInterestCouponLilv() {
        return InterestCouponLilv;
    }

    public void setInterestCouponLilv(BigDecimal interestCouponLilv) {
        InterestCouponLilv = interestCouponLilv;
    }

    public BigDecimal getInterestCouponExpectedGains() {
        return InterestCouponExpectedGains;
    }

    public void setInterestCouponExpectedGains(BigDecimal interestCouponExpectedGains) {
        InterestCouponExpectedGains = interestCouponExpectedGains;
    }

    public BigDecimal getInterestCouponCurrentGains() {
        return InterestCouponCurrentGains;
    }

    public void setInterestCouponCurrentGains(BigDecimal interestCouponCurrentGains) {
        InterestCouponCurrentGains = interestCouponCurrentGains;
    }

    /**
     * Unset reads as false, so an entry reports that it cannot be redeemed unless
     * setCanRedeem(true) is called.
     */
    public boolean isCanRedeem() {
        return CanRedeem;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
    }

    /**
     * A boxed Integer, so it is null until set, unlike FixedAssetsResponse, whose int state
     * defaults to 0.
     */
    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    /**
     * This getter and setter pair exposes the bean property "transferAsset", while the field is
     * named IsTransferAsset. Property-based and field-based mappers therefore see different names.
     */
    public boolean isTransferAsset() {
        return IsTransferAsset;
    }

    public void setTransferAsset(boolean transferAsset) {
        IsTransferAsset = transferAsset;
    }

    /**
     * CurrentAmount and RedeemedAmount are set independently, and nothing here checks how they
     * relate to Amount.
     */
    public BigDecimal getCurrentAmount() {
        return CurrentAmount;
    }

    public void setCurrentAmount(BigDecimal currentAmount) {
        CurrentAmount = currentAmount;
    }

    public BigDecimal getRedeemedAmount() {
        return RedeemedAmount;
    }

    public void setRedeemedAmount(BigDecimal redeemedAmount) {
        RedeemedAmount = redeemedAmount;
    }

    /**
     * Returns 1 unless it was changed, since the field starts at 1 instead of the int default of
     * 0.
     */
    public int getLayoutType() {
        return LayoutType;
    }

    public void setLayoutType(int layoutType) {
        LayoutType = layoutType;
    }
}
