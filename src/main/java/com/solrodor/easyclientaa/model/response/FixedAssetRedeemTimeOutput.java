/*
 * Tells one fixed asset's expected redemption time, whether it can be redeemed now, its product
 * name, purchase amount and current total gains.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

/**
 * 定期资产返还信息
 */
public class FixedAssetRedeemTimeOutput {
    /**
     * Kept as a string timestamp; nothing here parses it.
     */
    private String RedeemTime;//定期资产预计赎回日期时间戳

    /**
     * Primitive boolean, so an object whose flag is never set reports the asset as not redeemable.
     */
    private boolean CanRedeem; //是否可赎回true可以赎回，false不可以赎回（如果当前不可赎回根据日期提示用户）
    private String ProductName; //产品名称
    private BigDecimal Amount; //产品购买金额
    private BigDecimal Gains; //当前收益总和（计算）

    public String getRedeemTime() {
        return RedeemTime;
    }

    public void setRedeemTime(String redeemTime) {
        RedeemTime = redeemTime;
    }

    public boolean isCanRedeem() {
        return CanRedeem;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public BigDecimal getGains() {
        return Gains;
    }

    public void setGains(BigDecimal gains) {
        Gains = gains;
    }
}
