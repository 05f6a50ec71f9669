/*
 * Response envelope carrying one ProductListOutputV2 as its Body, alongside the fields inherited
 * from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ProductListOutputV2;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class ProductListEntryV2 extends ResponseBase {
    private ProductListOutputV2 Body;

    public ProductListOutputV2 getBody() {
        return Body;
    }

    public void setBody(ProductListOutputV2 body) {
        Body = body;
    }
}
