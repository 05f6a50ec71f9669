/*
 * Response envelope wrapping one InviteRankingListOutput in Body, on top of the common fields from
 * ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.InviteRankingListOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class InviteRankingListEntry extends ResponseBase {
    private InviteRankingListOutput Body;

    public InviteRankingListOutput getBody() {
        return Body;
    }

    public void setBody(InviteRankingListOutput body) {
        Body = body;
    }
}
