/*
 * Carries one interest coupon's data as a plain mutable bean: two BigDecimal amount bounds, a
 * rate, an Integer state, two times kept as unparsed strings, and two free-text descriptions.
 * Every field starts null and changes only through its setter. Nothing checks that MinAmount is at
 * most MaxAmount, or that the times parse.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class InterestCouponOutput {
    /**
     * Field names begin with a capital while the accessors follow bean naming, so tools that read
     * accessors see the property id and tools that read fields see Id.
     */
    private Integer Id;
    private BigDecimal MinAmount;
    private BigDecimal MaxAmount;
    private BigDecimal Rate;
    private Integer State;
    /**
     * Start and end use times are stored exactly as given; no order between them is enforced.
     */
    private String StartUseTime;
    private String EndUseTime;
    private String LimitDescription;
    private String ActivateCondition;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public BigDecimal getMinAmount() {
        return MinAmount;
    }

    public void setMinAmount(BigDecimal minAmount) {
        MinAmount = minAmount;
    }

    public BigDecimal getMaxAmount() {
        return MaxAmount;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        MaxAmount = maxAmount;
    }

    public BigDecimal getRate() {
        return Rate;
    }

    public void setRate(BigDecimal rate) {
        Rate = rate;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public String getStartUseTime() {
        return StartUseTime;
    }

    public void setStartUseTime(String startUseTime) {
        StartUseTime = startUseTime;
    }

    public String getEndUseTime() {
        return EndUseTime;
    }

    public void setEndUseTime(String endUseTime) {
        EndUseTime = endUseTime;
    }

    public String getLimitDescription() {
        return LimitDescription;
    }

    public void setLimitDescription(String limitDescription) {
        LimitDescription = limitDescription;
    }

    public String getActivateCondition() {
        return ActivateCondition;
    }

    public void setActivateCondition(String activateCondition) {
        ActivateCondition = activateCondition;
    }

}
