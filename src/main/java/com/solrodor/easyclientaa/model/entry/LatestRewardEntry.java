/*
 * Ranking response envelope whose Body is a single InviteRankingOutput, alongside the fields
 * inherited from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.InviteRankingOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

/**
 * 类描述：榜单
 */
public class LatestRewardEntry extends ResponseBase {
    private InviteRankingOutput Body;

    public InviteRankingOutput getBody() {
        return Body;
    }

    public void setBody(InviteRankingOutput body) {
        Body = body;
    }
}
