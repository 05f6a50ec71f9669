/*
 * Adds a UserBaseResponse Body to ResponseBase; the getter returns whatever setBody last stored,
 * including null.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserBaseResponse;

public class UserBaseEntry extends ResponseBase {
    private UserBaseResponse Body;

    public UserBaseResponse getBody() {
        return Body;
    }

    public void setBody(UserBaseResponse body) {
        Body = body;
    }
}
