/*
 * Wraps one list of InviteRankingOutput entries; the setter keeps the caller's list by reference,
 * and the getter returns that same list.
 */
package com.solrodor.easyclientaa.model.response;

import java.util.List;

public class InviteRankingListOutput {
    private List<InviteRankingOutput> LatestRewardList;

    public List<InviteRankingOutput> getLatestRewardList() {
        return LatestRewardList;
    }

    public void setLatestRewardList(List<InviteRankingOutput> latestRewardList) {
        LatestRewardList = latestRewardList;
    }

}
