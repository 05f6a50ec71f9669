/*
 * Response envelope wrapping one GiftPackageDescResponse in Body, beside the fields it inherits
 * from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.GiftPackageDescResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class GiftPackageDescEntry extends ResponseBase{
    private GiftPackageDescResponse Body;

    public GiftPackageDescResponse getBody() {
        return Body;
    }

    public void setBody(GiftPackageDescResponse body) {
        Body = body;
    }
}
