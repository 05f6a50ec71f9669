/*
 * Payment result envelope holding one PayResponse in Body, alongside the shared ResponseBase
 * fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.PayResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

/**
 * 类描述：支付结果
 */
public class PayEntry extends ResponseBase {
    private PayResponse Body;

    public PayResponse getBody() {
        return Body;
    }

    public void setBody(PayResponse body) {
        Body = body;
    }
}
