/*
 * Extends ResponseBase with a WithdrawListResponse Body; the accessors store and return the same
 * reference, so changes made through it show up in this entry too.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.WithdrawListResponse;

public class WithdrawListEntry extends ResponseBase {
    /**
     * 提现列表
     */
    private WithdrawListResponse Body;

    public WithdrawListResponse getBody() {
        return Body;
    }

    public void setBody(WithdrawListResponse body) {
        Body = body;
    }
}
