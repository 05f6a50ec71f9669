/*
 * One gift-package list entry with a type code, three payload objects and an index. Nothing here
 * ties Type to which payload is filled, so readers should check each payload for null before using
 * it.
 */
package com.solrodor.easyclientaa.model.response;

public class GiftPackageListResponse {

    /**
     * A boxed Integer, so it is null until set.
     */
    private Integer Type;
    /**
     * 体验金信息
     */
    private FinancialCapitalResponse ExpMoney;
    /**
     * 红包信息
     */
    private RedPacketOutput RedPacket;

    private InterestCouponOutput InterestCoupon;
    /**
     * 渐变标识
     */
    private Integer Index;

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public FinancialCapitalResponse getExpMoney() {
        return ExpMoney;
    }

    public void setExpMoney(FinancialCapitalResponse expMoney) {
        ExpMoney = expMoney;
    }

    public RedPacketOutput getRedPacket() {
        return RedPacket;
    }

    public void setRedPacket(RedPacketOutput redPacket) {
        RedPacket = redPacket;
    }

    public InterestCouponOutput getInterestCoupon() {
        return InterestCoupon;
    }

    public void setInterestCoupon(InterestCouponOutput interestCoupon) {
        InterestCoupon = interestCoupon;
    }

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer index) {
        Index = index;
    }
}
