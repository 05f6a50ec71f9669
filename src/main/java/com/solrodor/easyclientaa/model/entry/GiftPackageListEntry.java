/*
 * Response envelope whose payload is a list of GiftPackageListResponse records, held in Body on
 * top of the shared ResponseBase fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.GiftPackageListResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

import java.util.List;

public class GiftPackageListEntry extends ResponseBase{
    private List<GiftPackageListResponse> Body;

    public List<GiftPackageListResponse> getBody() {
        return Body;
    }

    public void setBody(List<GiftPackageListResponse> body) {
        Body = body;
    }
}
