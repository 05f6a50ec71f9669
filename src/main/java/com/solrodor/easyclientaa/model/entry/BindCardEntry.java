/*
 * Response envelope for bound-card data, holding one BindCardResponse in Body beside the shared
 * ResponseBase fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.BindCardResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

/**
 * 类描述：绑卡信息
 */
public class BindCardEntry extends ResponseBase {
    private BindCardResponse Body;

    public BindCardResponse getBody() {
        return Body;
    }

    public void setBody(BindCardResponse body) {
        Body = body;
    }
}
