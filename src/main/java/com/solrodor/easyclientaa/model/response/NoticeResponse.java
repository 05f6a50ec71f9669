package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;

/**
 * One notice. Serializable because NoticeListResponse travels in an Intent. UpdateTime reads like
 * "yyyy-MM-ddTHH:mm:ss".
 */
public class NoticeResponse implements Serializable {
    private String Title;// 标题
    private String Content;// 内容
    private String CreateUserName;// 发布人
    private String UpdateTime;// 更新时间

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }
}
