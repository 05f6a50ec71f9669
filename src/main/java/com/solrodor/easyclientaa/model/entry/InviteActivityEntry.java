/*
 * Response envelope holding one InviteActivityOutput as Body, next to the fields inherited from
 * ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.InviteActivityOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class InviteActivityEntry extends ResponseBase {
    private InviteActivityOutput Body;

    public InviteActivityOutput getBody() {
        return Body;
    }

    public void setBody(InviteActivityOutput body) {
        Body = body;
    }
}
