/*
 * Response envelope whose payload is a single FinancialCapitalListResponse, stored in Body beside
 * the fields inherited from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.FinancialCapitalListResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class FinancialCapitalListEntry extends ResponseBase{
    private FinancialCapitalListResponse Body;

    public FinancialCapitalListResponse getBody() {
        return Body;
    }

    public void setBody(FinancialCapitalListResponse body) {
        Body = body;
    }
}
