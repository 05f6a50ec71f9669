package com.solrodor.easyclientaa.model.response;

/**
 * One home banner. LinkUrl already carries a query string, because the caller appends "&SDKInt=".
 */
public class BannerResponse {
    private String ImagePath;// 图片地址
    private String Title;// 标题
    private String LinkUrl;// 链接地址

    public String getImagePath() {
        return ImagePath;
    }

    public String getTitle() {
        return Title;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
