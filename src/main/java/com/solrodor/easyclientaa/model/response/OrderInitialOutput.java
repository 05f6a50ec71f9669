/*
 * Holds a single Integer state for interest coupons, which stays null until
 * setInterestCouponExistState runs.
 */
package com.solrodor.easyclientaa.model.response;

public class OrderInitialOutput {
    private Integer InterestCouponExistState;

    public Integer getInterestCouponExistState() {
        return InterestCouponExistState;
    }

    public void setInterestCouponExistState(Integer interestCouponExistState) {
        InterestCouponExistState = interestCouponExistState;
    }

}
