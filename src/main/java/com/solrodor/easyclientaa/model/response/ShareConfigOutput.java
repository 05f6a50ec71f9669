package com.solrodor.easyclientaa.model.response;

/**
 * Share texts of the invite activity. Url may contain "$device$", which the caller replaces.
 */
public class ShareConfigOutput {
    private String Title;// 分享标题
    private String Content;// 分享内容
    private String Url;// 分享链接
    private String PicUrl;// 分享图片

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getUrl() {
        return Url;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}
