package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;

/**
 * Registration reply body. Serializable because RegistActivity hands it to RegistSuccActivity as
 * extra "0". The "Buttnon" spelling is the server key and must stay as it is.
 */
public class UserRegisterResponse implements Serializable {
    private boolean HasGiftPackage;// 是否赠送礼包
    private Integer GiftPackageType;// 礼包类型
    private Integer GiftPackageId;// 礼包Id
    private String RegisterAward;// 注册奖励
    private String RegisterAwardDesc;// 注册奖励说明
    private String RegisterCompleteButtnon;// 注册完成按钮文字，空则隐藏按钮
    private String RegisterCompleteDesc;// 注册完成说明（html）
    private String ButtnonRedirectPageId;// 按钮跳转页面：101、102、103、104

    public boolean isHasGiftPackage() {
        return HasGiftPackage;
    }

    public Integer getGiftPackageType() {
        return GiftPackageType;
    }

    public Integer getGiftPackageId() {
        return GiftPackageId;
    }

    public String getRegisterAward() {
        return RegisterAward;
    }

    public String getRegisterAwardDesc() {
        return RegisterAwardDesc;
    }

    public String getRegisterCompleteButtnon() {
        return RegisterCompleteButtnon;
    }

    public String getRegisterCompleteDesc() {
        return RegisterCompleteDesc;
    }

    public String getButtnonRedirectPageId() {
        return ButtnonRedirectPageId;
    }
}
