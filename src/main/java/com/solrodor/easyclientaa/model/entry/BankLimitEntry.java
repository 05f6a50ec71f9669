/*
 * Response envelope whose Body is a single BankLimitResponse, added to the common fields from
 * ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.BankLimitResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class BankLimitEntry extends ResponseBase{
    private BankLimitResponse Body;

    public BankLimitResponse getBody() {
        return Body;
    }

    public void setBody(BankLimitResponse body) {
        Body = body;
    }
}
