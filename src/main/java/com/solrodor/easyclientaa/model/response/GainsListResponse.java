/*
 * Wraps a list of per-product GainResponse entries together with an item count.
 */
package com.solrodor.easyclientaa.model.response;

import java.util.List;

public class GainsListResponse {

    /**
     * Set separately from the list and not tied to Gains.size(). It is 0 when never set.
     */
    private int ItemCount;

    private List<GainResponse> Gains;

    public List<GainResponse> getGains() {
        return Gains;
    }

    public void setGains(List<GainResponse> gains) {
        Gains = gains;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }
}
