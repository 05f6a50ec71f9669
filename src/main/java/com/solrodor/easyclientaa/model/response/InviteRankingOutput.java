/*
 * One ranking entry: the sending user's id and phone, the reward amount as a BigDecimal, and the
 * time it was obtained as a string. All four fields start null and change only through their
 * setters.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class InviteRankingOutput {
    /**
     * 红包发出用户Id
     */
    private Integer InviteUserId;

    /**
     * 红包发出用户手机号
     */
    private String InviteUserPhone;

    /**
     * 红包金额
     */
    private BigDecimal RewardAmount;

    /**
     * 获得时间
     */
    private String UpdateTime;

    public Integer getInviteUserId() {
        return InviteUserId;
    }

    public void setInviteUserId(Integer inviteUserId) {
        InviteUserId = inviteUserId;
    }

    public String getInviteUserPhone() {
        return InviteUserPhone;
    }

    public void setInviteUserPhone(String inviteUserPhone) {
        InviteUserPhone = inviteUserPhone;
    }

    public BigDecimal getRewardAmount() {
        return RewardAmount;
    }

    /**
     * BigDecimal keeps the amount exact: 0.10 plus 0.20, built from strings, gives 0.30 with no
     * binary rounding.
     */
    public void setRewardAmount(BigDecimal rewardAmount) {
        RewardAmount = rewardAmount;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

}
