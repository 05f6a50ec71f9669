/*
 * Describes one interest coupon offered while placing an order: its id, the investment amount
 * range it applies to, its extra rate, a selection state, a usage window, limit and activation
 * texts, and a local checked flag. The checked flag starts false and changes only through
 * setCheck, and nothing here ties it to SelectedState. Because the class is Serializable and the
 * flag is not transient, the flag is included when the object is serialized.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class InterestCouponForOrderOutput implements Serializable {
    /**
     * 加息券Id
     */
    private int Id;
    /**
     * 最小投资金额
     */
    private BigDecimal MinAmount;
    /**
     * 最大投资金额
     */
    private BigDecimal MaxAmount;
    /**
     * 加息利率
     */
    private BigDecimal Rate;
    /**
     * 选择状态；(0：该券不能用 1：该券可使用 2：该券只显示，已选择不可再更改)
     */
    private Integer SelectedState;
    /**
     * 使用开始时间
     * * SelectedState不为空时显示
     */
    private String StartUseTime;
    /**
     * 使用结束时间
     * * SelectedState不为空时显示
     */
    private String EndUseTime;
    /**
     * 使用限制描述(文本换行，没有规则限制时为空)
     */
    private String LimitDescription;
    /**
     * 激活条件
     */
    private String ActivateCondition;

    /**
     * The field is named isCheck, but its accessors are isCheck() and setCheck, so the bean
     * property is "check" while field-based tools see "isCheck".
     */
    private boolean isCheck = false;

    /**
     * The field is a primitive int that is boxed on return, so this never returns null. Calling
     * setId(null) throws NullPointerException during unboxing.
     */
    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    /**
     * The amount range is two independent BigDecimals. Nothing here checks that MinAmount is at
     * most MaxAmount or tests an order amount against them.
     */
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

    public Integer getSelectedState() {
        return SelectedState;
    }

    public void setSelectedState(Integer selectedState) {
        SelectedState = selectedState;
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

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
