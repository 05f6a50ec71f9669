/*
 * Response envelope carrying a list of InterestCouponForOrderOutput records in Body; the list is
 * null until setBody or a mapper assigns it.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.InterestCouponForOrderOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

import java.util.List;

public class InterestCouponForOrderEntry extends ResponseBase {
    private List<InterestCouponForOrderOutput> Body;

    public List<InterestCouponForOrderOutput> getBody() {
        return Body;
    }

    public void setBody(List<InterestCouponForOrderOutput> body) {
        Body = body;
    }
}
