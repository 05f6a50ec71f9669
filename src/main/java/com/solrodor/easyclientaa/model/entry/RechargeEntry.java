/*
 * Pairs the fields inherited from ResponseBase with a typed RechargeResponse payload held in Body,
 * which the setter replaces and the getter returns unchanged.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.RechargeResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class RechargeEntry extends ResponseBase {

    /**
     * 充值响应body
     */
    private RechargeResponse Body;

    public RechargeResponse getBody() {
        return Body;
    }

    public void setBody(RechargeResponse body) {
        Body = body;
    }
}
