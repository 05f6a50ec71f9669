/*
 * Extends ResponseBase with a Body holding a RedeemResponse; getBody returns exactly the reference
 * last passed to setBody, or null before then.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.RedeemResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class RedeemEntry extends ResponseBase {
    private RedeemResponse Body;

    public RedeemResponse getBody() {
        return Body;
    }

    public void setBody(RedeemResponse body) {
        Body = body;
    }
}
