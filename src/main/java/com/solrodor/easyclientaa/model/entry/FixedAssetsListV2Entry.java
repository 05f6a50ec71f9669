/*
 * Response envelope holding one FixedAssetsListV2Response in Body, alongside the common fields
 * from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.FixedAssetsListV2Response;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class FixedAssetsListV2Entry extends ResponseBase {
    private FixedAssetsListV2Response Body;

    public FixedAssetsListV2Response getBody() {
        return Body;
    }

    public void setBody(FixedAssetsListV2Response body) {
        Body = body;
    }
}
