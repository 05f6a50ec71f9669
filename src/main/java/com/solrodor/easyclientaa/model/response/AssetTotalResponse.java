/*
 * Summarizes one product's holding: title, name, type code, the amount and count of assets still
 * earning interest, and current gains. It implements Serializable, and its String, BigDecimal and
 * Integer fields are all serializable types, so Java serialization can carry the whole object.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 资产金额统计
 */
public class AssetTotalResponse implements Serializable {
    private String Title;
    private String ProductName;//产品名字

    private BigDecimal InterestIngAmount;//持有中的金额

    /**
     * The accessors keep the spelling ProudctType, so any property name derived from
     * getProudctType and setProudctType uses it too.
     */
    private Integer ProudctType ; //产品类型


    //当前收益
    private BigDecimal CurrentGains;

    //持有中的资产数量
    private Integer InterestIngCount;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public BigDecimal getInterestIngAmount() {
        return InterestIngAmount;
    }

    public void setInterestIngAmount(BigDecimal interestIngAmount) {
        InterestIngAmount = interestIngAmount;
    }

    public Integer getProudctType() {
        return ProudctType;
    }

    public void setProudctType(Integer proudctType) {
        ProudctType = proudctType;
    }

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    /**
     * InterestIngCount is a boxed Integer, so it reads null, not 0, until a value is set.
     */
    public Integer getInterestIngCount() {
        return InterestIngCount;
    }

    public void setInterestIngCount(Integer interestIngCount) {
        InterestIngCount = interestIngCount;
    }
}
