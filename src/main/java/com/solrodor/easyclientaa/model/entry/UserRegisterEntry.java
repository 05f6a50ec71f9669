/*
 * Extends ResponseBase with a UserRegisterResponse payload in Body; setBody overwrites any earlier
 * value and getBody returns it unchanged.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserRegisterResponse;

public class UserRegisterEntry extends ResponseBase {
    private UserRegisterResponse Body;

    public UserRegisterResponse getBody() {
        return Body;
    }

    public void setBody(UserRegisterResponse body) {
        Body = body;
    }
}
