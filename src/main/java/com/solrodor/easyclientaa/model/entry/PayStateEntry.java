/*
 * Payment state envelope whose Body is a single PayStateResponse, on top of the fields inherited
 * from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.PayStateResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

/**
 * 类描述：支付结果
 */
public class PayStateEntry extends ResponseBase {
    private PayStateResponse Body;

    public PayStateResponse getBody() {
        return Body;
    }

    public void setBody(PayStateResponse body) {
        Body = body;
    }
}
