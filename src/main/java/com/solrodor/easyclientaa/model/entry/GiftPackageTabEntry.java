/*
 * Response envelope whose Body is a list of GiftPackageTabOutput entries, alongside the common
 * fields from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.GiftPackageTabOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

import java.util.List;

public class GiftPackageTabEntry extends ResponseBase {
    private List<GiftPackageTabOutput> Body;

    public List<GiftPackageTabOutput> getBody() {
        return Body;
    }

    public void setBody(List<GiftPackageTabOutput> body) {
        Body = body;
    }
}
