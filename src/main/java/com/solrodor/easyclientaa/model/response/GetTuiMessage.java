/*
 * Holds a pushed message's type code, a logged-in flag and a string payload, each stored as given.
 */
package com.solrodor.easyclientaa.model.response;

public class GetTuiMessage {

    private Integer Type	;//推送消息的类型
    private boolean IsLogin;//是否已经登录
    private String Data;//推送消息 客户信息特征码
    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    /**
     * The bean property is "login", though the field is named IsLogin.
     */
    public boolean isLogin() {
        return IsLogin;
    }

    public void setLogin(boolean login) {
        IsLogin = login;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
