/*
 * Holds the BannerResponse list as given; it stays null until setBannerList is called, and no copy
 * is made.
 */
package com.solrodor.easyclientaa.model.response;

import java.util.List;

public class BannerListResponse {
    private List<BannerResponse> BannerList;

    public List<BannerResponse> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerResponse> bannerList) {
        BannerList = bannerList;
    }
}
