/*
 * Extends ResponseBase with a UserAssetsResponse payload kept in Body, null until setBody is
 * called and returned without copying.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserAssetsResponse;

public class UserAssetsEntry extends ResponseBase{
    private UserAssetsResponse Body;

    public UserAssetsResponse getBody() {
        return Body;
    }

    public void setBody(UserAssetsResponse body) {
        Body = body;
    }
}
