/*
 * Response envelope carrying a single OrderInitialOutput as Body, beside the fields it inherits
 * from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.OrderInitialOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class OrderInitialEntry extends ResponseBase {
    private OrderInitialOutput Body;

    public OrderInitialOutput getBody() {
        return Body;
    }

    public void setBody(OrderInitialOutput body) {
        Body = body;
    }
}
