/*
 * Describes a single fixed-term asset for a detail view: amount, product identity, state, dates as
 * text, several rate figures, expected return, redemption availability and timing, coupon use, and
 * a layout selector. Values are stored exactly as the setters receive them, with no checks or
 * derived fields. It is Serializable, and every field type (primitives, String, Integer,
 * BigDecimal) is serializable too. Its serialization id is computed from the class shape, so
 * adding or removing a member makes earlier serialized forms unreadable.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class FixedAssetsResponse implements Serializable {
    /**
     * An Integer that may be null, whereas most numeric fields below are primitives that read as 0
     * or false when never set.
     */
    private Integer FixedAssetId;

    public Integer getFixedAssetId() {
        return FixedAssetId;
    }

    public void setFixedAssetId(Integer fixedAssetId) {
        FixedAssetId = fixedAssetId;
    }

    /**
     * Held as a double, while CurrentGains is a BigDecimal, so arithmetic that mixes the two needs
     * an explicit conversion.
     */
    private double Amount;
    private int ProductObjId;
    /**
     * A bare int code with no named constants here. An unset state reads as 0, which cannot be
     * told apart from a real code 0.
     */
    private int State;
    /**
     * Times are kept as Strings and are neither parsed nor format-checked, so any text passed to
     * the setter is stored as is.
     */
    private String CreateTime;
    private String EndTime;
    private int ProductObjIndex;
    private String ProductName;
    private int Duration;
    /**
     * LILV, BaseLilv and MaxLilvIncrease are independent doubles, and no relation among them is
     * enforced here.
     */
    private double LILV;
    private double BaseLilv;
    private double MaxLilvIncrease;
    private double ExpectedReturn;
    /**
     * A primitive boolean, so an unset value reads as false, which means "cannot redeem" by
     * default.
     */
    private boolean CanRedeem;
    private String NextRedeemTime;
    private String ActualNextRedeemTime;//预计下次赎回时间
    /**
     * An Integer rather than an int, so null can mark an absent cycle count. Unboxing it unchecked
     * throws NullPointerException.
     */
    private Integer IncreaseCycle;
    private BigDecimal CurrentGains;
    /**
     * 是否使用加息券(true 使用了加息券，false 未使用加息券)
     */
    private boolean UsedInterestCoupon;

    /**
     * 默认1 普通资产详情  ，2：定活两便资产详情
     */
    private int LayoutType=1;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getProductObjId() {
        return ProductObjId;
    }

    public void setProductObjId(int productObjId) {
        ProductObjId = productObjId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getProductObjIndex() {
        return ProductObjIndex;
    }

    public void setProductObjIndex(int productObjIndex) {
        ProductObjIndex = productObjIndex;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public double getLILV() {
        return LILV;
    }

    /**
     * The parameter has the same name as the field, so the assignment must go through this.LILV.
     * Without "this.", the parameter would simply be assigned to itself and the field would stay
     * unchanged.
     */
    public void setLILV(double LILV) {
        this.LILV = LILV;
    }

    public double getBaseLilv() {
        return BaseLilv;
    }

    public void setBaseLilv(double baseLilv) {
        BaseLilv = baseLilv;
    }

    public double getMaxLilvIncrease() {
        return MaxLilvIncrease;
    }

    public void setMaxLilvIncrease(double maxLilvIncrease) {
        MaxLilvIncrease = maxLilvIncrease;
    }

    public double getExpectedReturn() {
        return ExpectedReturn;
    }

    public void setExpectedReturn(double expectedReturn) {
        ExpectedReturn = expectedReturn;
    }

    public boolean isCanRedeem() {
        return CanRedeem;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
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

    public Integer getIncreaseCycle() {
        return IncreaseCycle;
    }

    public void setIncreaseCycle(Integer increaseCycle) {
        IncreaseCycle = increaseCycle;
    }

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public boolean isUsedInterestCoupon() {
        return UsedInterestCoupon;
    }

    public void setUsedInterestCoupon(boolean usedInterestCoupon) {
        UsedInterestCoupon = usedInterestCoupon;
    }

    /**
     * Returns 1 unless setLayoutType changed it, because the field starts at 1 rather than the int
     * default of 0.
     */
    public int getLayoutType() {
        return LayoutType;
    }

    public void setLayoutType(int layoutType) {
        LayoutType = layoutType;
    }
}
