/*
 * Describes one experience-money holding: when it was bought and when interest starts and stops,
 * the amount, rate, planned and current gains, investment count, activation condition and state
 * code. Times are kept as strings and money as BigDecimal, and the accessors only store and return
 * them, so no time is parsed and no gain is computed here.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class FinancialCapitalResponse {
    /**
     * 购买时间
     */
    private String StartTime;

    /**
     * 体验金额
     */
    private BigDecimal Amount;

    /**
     * 起息时间
     */
    private String StartInterestTime;

    /**
     * 截息时间
     */
    private String EndInterestTime;

    /**
     * 收益率
     */
    private BigDecimal Rate;

    /**
     * 收益
     */
    private BigDecimal Gains;

    /**
     * 当前收益（计算）
     */
    private BigDecimal CurrentGains;

    /**
     * 结束时间
     */
    private String EndTime;

    /**
     * Primitive int with no initializer, so it reads 0 until set.
     */
    private int InvestTimes;

    /**
     * 激活条件(比如：领奖后，定期收益大于30金额获得)
     */
    private String ActivateCondition;

    /**
     * -99null，0=欲购买，1=投标中，2=募集完成,3=赎回中，4=已赎回,10=银行处理中,12=交易失败,13=二级市场转让中
     */
    private Integer State = -99;


    /**
     * StartTime and the other time fields are plain strings; their format is not checked here.
     */
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public String getStartInterestTime() {
        return StartInterestTime;
    }

    public void setStartInterestTime(String startInterestTime) {
        StartInterestTime = startInterestTime;
    }

    public String getEndInterestTime() {
        return EndInterestTime;
    }

    public void setEndInterestTime(String endInterestTime) {
        EndInterestTime = endInterestTime;
    }

    public BigDecimal getRate() {
        return Rate;
    }

    public void setRate(BigDecimal rate) {
        Rate = rate;
    }

    public BigDecimal getGains() {
        return Gains;
    }

    public void setGains(BigDecimal gains) {
        Gains = gains;
    }

    /**
     * Marked as calculated, yet this class only stores what setCurrentGains receives.
     */
    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getInvestTimes() {
        return InvestTimes;
    }

    public void setInvestTimes(int investTimes) {
        InvestTimes = investTimes;
    }

    public String getActivateCondition() {
        return ActivateCondition;
    }

    public void setActivateCondition(String activateCondition) {
        ActivateCondition = activateCondition;
    }

    /**
     * A fresh object returns -99, the code its comment gives for no state; setState(null) makes
     * this return null instead, which differs from -99.
     */
    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }
}
