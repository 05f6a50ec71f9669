/*
 * Carries the details returned for a recharge: a payment string for the channel, order and trade
 * numbers, product name and text, bank and channel codes, and the options for balance use,
 * validation and coupon. All state sits in private fields reached through getters and setters that
 * store and return values unchanged, with no checks and nothing derived. Primitive fields read as
 * false or 0 when never set, while the strings and the boxed coupon id read as null.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;

public class RechargeResponse implements Serializable{

    private String ChannPayStr;//	签名串	string
    private String OrderNo;//	订单号	string
    private String TradeNo;//	交易流水号	string
    private String ProductName;//	商品名称	string
    private String ProductDesc;//	商品描述	string
    private String PayBankCode;//	支付银行代码	string
    private String PayChannCode;//	支付渠道代码	string
    /**
     * UseBalance, IsPlatformSms and ValidationType are primitives, so an unset object reads false,
     * false and 0, and a ValidationType of 0 can't be told apart from one that was never set;
     * InterestCouponId is a boxed Integer, so it can hold null.
     */
    private boolean UseBalance;//	是否用余额支付	bool
    private int ValidationType;//	验证方式：0 短信验证码,1 支付密码	int
    private Integer InterestCouponId;//	加息券ID,不使用为null	int
    private boolean IsPlatformSms;//	是否使用平台短信，针对快捷支付	bool

    public String getPayChannCode() {
        return PayChannCode;
    }

    public void setPayChannCode(String payChannCode) {
        PayChannCode = payChannCode;
    }

    public String getPayBankCode() {
        return PayBankCode;
    }

    public void setPayBankCode(String payBankCode) {
        PayBankCode = payBankCode;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public String getChannPayStr() {
        return ChannPayStr;
    }

    public void setChannPayStr(String channPayStr) {
        ChannPayStr = channPayStr;
    }

    /**
     * By JavaBeans naming this pair exposes a property called platformSms, not IsPlatformSms as
     * the field is named, so tools that map through accessors see a different name from tools that
     * read fields.
     */
    public boolean isPlatformSms() {
        return IsPlatformSms;
    }

    public void setPlatformSms(boolean platformSms) {
        IsPlatformSms = platformSms;
    }

    public boolean isUseBalance() {
        return UseBalance;
    }

    public void setUseBalance(boolean useBalance) {
        UseBalance = useBalance;
    }

    public int getValidationType() {
        return ValidationType;
    }

    public void setValidationType(int validationType) {
        ValidationType = validationType;
    }

    public Integer getInterestCouponId() {
        return InterestCouponId;
    }

    public void setInterestCouponId(Integer interestCouponId) {
        InterestCouponId = interestCouponId;
    }
}
