/*
 * Response envelope whose Body is a list of SubProductInfoResponse records, next to the common
 * ResponseBase fields; Body is null until assigned.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.SubProductInfoResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

import java.util.List;

public class ProductObjDetailEntry extends ResponseBase{
    private List<SubProductInfoResponse> Body;

    public List<SubProductInfoResponse> getBody() {
        return Body;
    }

    public void setBody(List<SubProductInfoResponse> body) {
        Body = body;
    }
}
