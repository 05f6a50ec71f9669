/*
 * Carries a TradeListResponse as Body on top of ResponseBase; setting and reading Body is a plain
 * reference store and load with no validation.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.TradeListResponse;

public class TradeListEntry extends ResponseBase{
    /**
     * 交易记录
     */
    private TradeListResponse Body;

    public TradeListResponse getBody() {
        return Body;
    }

    public void setBody(TradeListResponse body) {
        Body = body;
    }
}
