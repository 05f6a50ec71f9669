/*
 * Response envelope for the user's assets, carrying one MyAssetsResponse in Body next to the
 * shared ResponseBase fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.MyAssetsResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

/**
 * 类描述：我的资产
 */
public class MyAssetsEntry extends ResponseBase {
    private MyAssetsResponse Body;

    public MyAssetsResponse getBody() {
        return Body;
    }

    public void setBody(MyAssetsResponse body) {
        Body = body;
    }
}
