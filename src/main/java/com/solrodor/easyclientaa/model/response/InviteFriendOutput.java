/*
 * Describes one invited user: the user's id and phone, an Integer invest state, a contributed
 * amount with its display text, a creation time kept as a string, and the activity id. Every field
 * is a wrapper or reference type, so each stays null until set, and no value is checked.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class InviteFriendOutput {
    /**
     * 被邀请人Id
     */
    private Integer RegisterUserId;

    /**
     * 被邀请人手机号
     */
    private String RegisterUserPhone;

    /**
     * 投资状态
     */
    private Integer InvestState;

    /**
     * 贡献金额
     */
    private BigDecimal ContributeAmount;

    /**
     * 贡献金额描述
     */
    private String ContributeAmountDesc;

    /**
     * 创建时间
     */
    private String CreateTime;

    /**
     * 活动Id
     */
    private Integer ActivityId;

    public Integer getRegisterUserId() {
        return RegisterUserId;
    }

    public void setRegisterUserId(Integer registerUserId) {
        RegisterUserId = registerUserId;
    }

    public String getRegisterUserPhone() {
        return RegisterUserPhone;
    }

    public void setRegisterUserPhone(String registerUserPhone) {
        RegisterUserPhone = registerUserPhone;
    }

    public Integer getInvestState() {
        return InvestState;
    }

    /**
     * No set of allowed values is enforced here, so any integer or null is accepted and returned
     * as is.
     */
    public void setInvestState(Integer investState) {
        InvestState = investState;
    }

    public BigDecimal getContributeAmount() {
        return ContributeAmount;
    }

    /**
     * ContributeAmount and ContributeAmountDesc are set independently; nothing keeps the text in
     * step with the number.
     */
    public void setContributeAmount(BigDecimal contributeAmount) {
        ContributeAmount = contributeAmount;
    }

    public String getContributeAmountDesc() {
        return ContributeAmountDesc;
    }

    public void setContributeAmountDesc(String contributeAmountDesc) {
        ContributeAmountDesc = contributeAmountDesc;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public Integer getActivityId() {
        return ActivityId;
    }

    public void setActivityId(Integer activityId) {
        ActivityId = activityId;
    }

}
