/*
 * Collects the outcome of a completed payment: order number, charged amount, interest start and
 * end times, expected interest and rates, product texts, and whether experience money or an
 * interest coupon was applied, with their amounts and descriptions. Each field is a plain holder
 * with a getter and setter and no computation. Money and rate values are BigDecimal and stay null
 * until set, the two usage flags are primitive booleans that default to false, and times are kept
 * as strings.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class SuccPayOutput {
    private String OrderNo;//	订单号	string
    /**
     * Held as BigDecimal, so a decimal such as 0.1 is stored exactly; compare values with
     * compareTo, because equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal Amount;//	扣款金额	double
    /**
     * Both times are raw strings: nothing here parses them, checks their format or checks that
     * StartTime comes before EndTime.
     */
    private String StartTime;//	开始计息时间	DateTime
    private String EndTime;//	结束计息时间	DateTime
    private BigDecimal MaxLixi;//	预计最大收益利息	double
    private BigDecimal MaxLilv;//	预计最大收益利率	double
    private BigDecimal MinLilv;//	标准利率	double
    private String ProductDesc;
    /**
     * A separate text from ExpMoneyUsedDesc; neither is filled from the other, so each must be set
     * on its own.
     */
    private String NewExpMoneyUsedDesc;
    /**
     * Neither flag is tied to its amount fields: UseExpMoney can be false while ExpMoneyAmount is
     * set, and UseInterestCoupon can be true while the coupon rate and interest are still null, so
     * a reader should check both the flag and the value.
     */
    private boolean UseExpMoney;//	是否使用体验金	bool
    private BigDecimal ExpMoneyAmount;//	使用的体验金额度 double
    private String ExpMoneyUsedDesc;//	体验金使用描述 string
    private boolean UseInterestCoupon;//	是否使用加息券	bool
    private BigDecimal InterestCouponLilv;//加息券年利率	double
    private BigDecimal InterestCouponLixi;//	加息券利息	double

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public BigDecimal getMaxLixi() {
        return MaxLixi;
    }

    public void setMaxLixi(BigDecimal maxLixi) {
        MaxLixi = maxLixi;
    }

    public BigDecimal getMaxLilv() {
        return MaxLilv;
    }

    public void setMaxLilv(BigDecimal maxLilv) {
        MaxLilv = maxLilv;
    }

    public BigDecimal getMinLilv() {
        return MinLilv;
    }

    public void setMinLilv(BigDecimal minLilv) {
        MinLilv = minLilv;
    }

    public boolean isUseExpMoney() {
        return UseExpMoney;
    }

    public void setUseExpMoney(boolean useExpMoney) {
        UseExpMoney = useExpMoney;
    }

    public BigDecimal getExpMoneyAmount() {
        return ExpMoneyAmount;
    }

    public void setExpMoneyAmount(BigDecimal expMoneyAmount) {
        ExpMoneyAmount = expMoneyAmount;
    }

    public String getExpMoneyUsedDesc() {
        return ExpMoneyUsedDesc;
    }

    public void setExpMoneyUsedDesc(String expMoneyUsedDesc) {
        ExpMoneyUsedDesc = expMoneyUsedDesc;
    }

    public boolean isUseInterestCoupon() {
        return UseInterestCoupon;
    }

    public void setUseInterestCoupon(boolean useInterestCoupon) {
        UseInterestCoupon = useInterestCoupon;
    }

    public BigDecimal getInterestCouponLilv() {
        return InterestCouponLilv;
    }

    public void setInterestCouponLilv(BigDecimal interestCouponLilv) {
        InterestCouponLilv = interestCouponLilv;
    }

    public BigDecimal getInterestCouponLixi() {
        return InterestCouponLixi;
    }

    public void setInterestCouponLixi(BigDecimal interestCouponLixi) {
        InterestCouponLixi = interestCouponLixi;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public String getNewExpMoneyUsedDesc() {
        return NewExpMoneyUsedDesc;
    }

    public void setNewExpMoneyUsedDesc(String newExpMoneyUsedDesc) {
        NewExpMoneyUsedDesc = newExpMoneyUsedDesc;
    }
}
