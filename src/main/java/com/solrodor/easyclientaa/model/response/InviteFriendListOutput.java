/*
 * Groups the invited-friend entries with an int count and a BigDecimal total amount; the count
 * defaults to 0, and the amount and list default to null.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;
import java.util.List;

public class InviteFriendListOutput {
    /**
     * 已邀请的好友人数
     */
    private int Total;

    /**
     * 总金额
     */
    private BigDecimal TotalRedpacketAmount;

    private List<InviteFriendOutput> InviteFriendList;

    public int getTotal() {
        return Total;
    }

    /**
     * Total is stored as given and not derived from the list, so keeping it equal to the list size
     * is up to the caller.
     */
    public void setTotal(int total) {
        Total = total;
    }

    public BigDecimal getTotalRedpacketAmount() {
        return TotalRedpacketAmount;
    }

    public void setTotalRedpacketAmount(BigDecimal totalRedpacketAmount) {
        TotalRedpacketAmount = totalRedpacketAmount;
    }

    public List<InviteFriendOutput> getInviteFriendList() {
        return InviteFriendList;
    }

    public void setInviteFriendList(List<InviteFriendOutput> inviteFriendList) {
        InviteFriendList = inviteFriendList;
    }


}
