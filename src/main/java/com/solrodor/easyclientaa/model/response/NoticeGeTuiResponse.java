package com.solrodor.easyclientaa.model.response;

/**
 * Notice push (type 4), turned into a system notification. LinkUrl may be empty.
 */
public class NoticeGeTuiResponse {
    private String Title;// 标题
    private String Content;// 内容
    private String LinkUrl;// 链接地址

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
