/*
 * Response envelope wrapping one FixedAssetsListResponse in Body, on top of the shared
 * ResponseBase fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.FixedAssetsListResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class FixedAssetsListEntry extends ResponseBase {
    private FixedAssetsListResponse Body;

    public FixedAssetsListResponse getBody() {
        return Body;
    }

    public void setBody(FixedAssetsListResponse body) {
        Body = body;
    }
}
