package com.solrodor.easyclientaa.model.response;

/**
 * Home floating window. LinkType 0 opens LinkUrl in a web page; 1 has no action.
 */
public class SuspensionWindowOutput {
    private String ImageUrl;// 图片地址
    private int LinkType;// 链接类型
    private String Title;// 标题
    private String LinkUrl;// 链接地址

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getLinkType() {
        return LinkType;
    }

    public String getTitle() {
        return Title;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
