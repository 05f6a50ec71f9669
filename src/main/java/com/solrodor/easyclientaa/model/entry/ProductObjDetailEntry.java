package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ProductObjDetailResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

import java.util.List;

/**
 * Body is a list of detail responses; setBody keeps the caller's list itself, not a copy.
 */
public class ProductObjDetailEntry extends ResponseBase{
    private List<ProductObjDetailResponse> Body;

    public List<ProductObjDetailResponse> getBody() {
        return Body;
    }

    public void setBody(List<ProductObjDetailResponse> body) {
        Body = body;
    }
}
