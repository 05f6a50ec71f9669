/*
 * Response envelope whose Body is a list of FixedAssetRedeemTimeOutput records; Body stays null
 * until setBody is called or the field is filled.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.FixedAssetRedeemTimeOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

import java.util.List;

public class FixedAssetRedeemTimeEntry extends ResponseBase{
    private List<FixedAssetRedeemTimeOutput> Body;

    public List<FixedAssetRedeemTimeOutput> getBody() {
        return Body;
    }

    public void setBody(List<FixedAssetRedeemTimeOutput> body) {
        Body = body;
    }
}
