package com.solrodor.easyclientaa.model.response;

/**
 * Basic user data, stored as JSON by UserSession, so the field names are the stored keys.
 */
public class UserBaseResponse {
    private String RealName;// 真实姓名
    private String UserIdentity;// 用户身份

    public String getRealName() {
        return RealName;
    }

    public String getUserIdentity() {
        return UserIdentity;
    }
}
