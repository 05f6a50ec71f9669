/*
 * Response envelope wrapping one ProductResponse in Body, next to the common fields from
 * ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class ProductEntry extends ResponseBase {
    private ProductResponse Body;

    public ProductResponse getBody() {
        return Body;
    }

    public void setBody(ProductResponse body) {
        Body = body;
    }
}
