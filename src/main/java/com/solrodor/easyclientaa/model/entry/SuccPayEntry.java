/*
 * Adds a SuccPayOutput payload to ResponseBase through the Body field, which stays null until
 * setBody stores a reference.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.SuccPayOutput;

public class SuccPayEntry extends ResponseBase {
    private SuccPayOutput Body;

    public SuccPayOutput getBody() {
        return Body;
    }

    public void setBody(SuccPayOutput body) {
        Body = body;
    }
}
