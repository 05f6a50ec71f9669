/*
 * Response envelope whose payload is a single InviteFriendListOutput, stored in Body beside the
 * shared ResponseBase fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.InviteFriendListOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class InviteFriendListEntry extends ResponseBase {
    private InviteFriendListOutput Body;

    public InviteFriendListOutput getBody() {
        return Body;
    }

    public void setBody(InviteFriendListOutput body) {
        Body = body;
    }
}
