/*
 * Response envelope whose payload is a single ProductListResponse, held in Body beside the shared
 * ResponseBase fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ProductListResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class ProductListEntry extends ResponseBase{
    private ProductListResponse Body;

    public ProductListResponse getBody() {
        return Body;
    }

    public void setBody(ProductListResponse body) {
        Body = body;
    }
}
