/*
 * Serializable wrapper for one list of NoticeResponse entries, kept by reference and null until
 * setNoticeList runs.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;
import java.util.List;

public class NoticeListResponse implements Serializable {
    private List<NoticeResponse> NoticeList;

    public List<NoticeResponse> getNoticeList() {
        return NoticeList;
    }

    public void setNoticeList(List<NoticeResponse> noticeList) {
        NoticeList = noticeList;
    }
}
