/*
 * Response envelope carrying one GainsGrowthDetailResponse as its Body, next to the fields
 * inherited from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.GainsGrowthDetailResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class GainsGrowthDetailEntry extends ResponseBase{
    private GainsGrowthDetailResponse Body;

    public GainsGrowthDetailResponse getBody() {
        return Body;
    }

    public void setBody(GainsGrowthDetailResponse body) {
        Body = body;
    }
}
