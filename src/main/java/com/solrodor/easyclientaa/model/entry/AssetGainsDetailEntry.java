/*
 * Response envelope carrying one AssetGainsDetail object as its Body, on top of the shared
 * ResponseBase fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.AssetGainsDetail;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class AssetGainsDetailEntry extends ResponseBase{
    private AssetGainsDetail Body;

    public AssetGainsDetail getBody() {
        return Body;
    }

    public void setBody(AssetGainsDetail body) {
        Body = body;
    }
}
