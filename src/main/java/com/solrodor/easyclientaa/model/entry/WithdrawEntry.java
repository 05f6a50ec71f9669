/*
 * Pairs ResponseBase with a WithdrawResponse payload in Body; no checking happens here, so a null
 * Body is returned as null to callers.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.WithdrawResponse;

public class WithdrawEntry extends ResponseBase {
    /**
     * 提现响应body
     */
    private WithdrawResponse Body;

    public WithdrawResponse getBody() {
        return Body;
    }

    public void setBody(WithdrawResponse body) {
        Body = body;
    }
}
