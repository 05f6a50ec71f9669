/*
 * Response envelope wrapping one BannerListResponse in Body, next to the fields inherited from
 * ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.BannerListResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class BannerListEntry extends ResponseBase{
    private BannerListResponse Body;

    public BannerListResponse getBody() {
        return Body;
    }

    public void setBody(BannerListResponse body) {
        Body = body;
    }
}
