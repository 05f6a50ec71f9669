/*
 * Holds the data of one invite activity: rule text, reward amount, a QR code link and its
 * description, a nested ShareConfigOutput, start and end times as strings, and a header
 * description. It is a plain bean whose fields stay null until their setters run, with no checks
 * or derived values.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class InviteActivityOutput {
    private Integer Id;

    /**
     * 活动规则
     */
    private String Rule;

    /**
     * 可得红包金额
     */
    private BigDecimal Reward;

    /**
     * 二维码链接地址
     */
    private String QRCodeUrl;

    /**
     * 二维码转化描述
     */
    private String QRDesctiption;

    /**
     * 分享配置
     */
    private ShareConfigOutput ShareConfig;

    /**
     * 活动开始时间
     */
    private String StartTime;

    /**
     * 活动结束时间
     */
    private String EndTime;

    /**
     * 邀请好友分享描述
     */
    private String HeadDescription;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getRule() {
        return Rule;
    }

    public void setRule(String rule) {
        Rule = rule;
    }

    public BigDecimal getReward() {
        return Reward;
    }

    public void setReward(BigDecimal reward) {
        Reward = reward;
    }

    public String getQRCodeUrl() {
        return QRCodeUrl;
    }

    /**
     * The parameter has the field's name, so this. is required; a bare QRCodeUrl = QRCodeUrl would
     * assign the parameter to itself and leave the field null.
     */
    public void setQRCodeUrl(String QRCodeUrl) {
        this.QRCodeUrl = QRCodeUrl;
    }

    /**
     * Under bean naming, a name whose first two letters are capitals keeps its case. This getter
     * therefore exposes the property QRDesctiption, spelled as here, while getRule exposes rule.
     */
    public String getQRDesctiption() {
        return QRDesctiption;
    }

    public void setQRDesctiption(String QRDesctiption) {
        this.QRDesctiption = QRDesctiption;
    }

    public ShareConfigOutput getShareConfig() {
        return ShareConfig;
    }

    /**
     * Keeps the given ShareConfigOutput by reference, so later changes to that object show through
     * this one.
     */
    public void setShareConfig(ShareConfigOutput shareConfig) {
        ShareConfig = shareConfig;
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

    public String getHeadDescription() {
        return HeadDescription;
    }

    public void setHeadDescription(String headDescription) {
        HeadDescription = headDescription;
    }

}
