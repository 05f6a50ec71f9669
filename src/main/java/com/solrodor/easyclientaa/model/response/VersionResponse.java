package com.solrodor.easyclientaa.model.response;

/**
 * Latest app version. Version is an integer in text form, compared with the installed version code.
 */
public class VersionResponse {
    private String Version;// 版本号
    private String Title;// 更新标题
    private String Msg;// 更新说明
    private String Url;// 安装包下载地址

    public String getVersion() {
        return Version;
    }

    public String getTitle() {
        return Title;
    }

    public String getMsg() {
        return Msg;
    }

    public String getUrl() {
        return Url;
    }
}
