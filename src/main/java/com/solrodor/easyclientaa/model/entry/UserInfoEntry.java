/*
 * Holds a UserInfoResponse as the Body of a ResponseBase subclass, stored and returned by
 * reference without any check.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;

public class UserInfoEntry extends ResponseBase{

    private UserInfoResponse Body;

    public UserInfoResponse getBody() {
        return Body;
    }

    public void setBody(UserInfoResponse body) {
        Body = body;
    }
}
