/*
 * Response envelope whose Body holds one NoticeListResponse, added to the common fields from
 * ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.NoticeListResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class NoticeEntry extends ResponseBase {
    private NoticeListResponse Body;

    public NoticeListResponse getBody() {
        return Body;
    }

    public void setBody(NoticeListResponse body) {
        Body = body;
    }
}
