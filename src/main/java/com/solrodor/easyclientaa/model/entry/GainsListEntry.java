/*
 * Response envelope whose Body is a single GainsListResponse, added to the common ResponseBase
 * fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.GainsListResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class GainsListEntry extends ResponseBase{
    private GainsListResponse Body;

    public GainsListResponse getBody() {
        return Body;
    }

    public void setBody(GainsListResponse body) {
        Body = body;
    }
}
