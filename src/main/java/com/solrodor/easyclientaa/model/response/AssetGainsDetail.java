/*
 * Holds yesterday's gains and total gains as BigDecimal sums, each next to a list of GainResponse
 * items for that period. Every accessor reads or replaces a field as is, so nothing here computes
 * a sum or checks that a total matches its list.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;
import java.util.List;

public class AssetGainsDetail {
    //昨日收益
    private BigDecimal YesterDayGains;

    //累计收益
    private BigDecimal TotalGains;

    //昨日收益明细
    private List<GainResponse> YesterDayGainsDetailList;

    //累计收益明细
    private List<GainResponse> TotalGainsDetailList;

    public BigDecimal getYesterDayGains() {
        return YesterDayGains;
    }

    public void setYesterDayGains(BigDecimal yesterDayGains) {
        YesterDayGains = yesterDayGains;
    }

    public BigDecimal getTotalGains() {
        return TotalGains;
    }

    public void setTotalGains(BigDecimal totalGains) {
        TotalGains = totalGains;
    }

    /**
     * Both detail lists start null and are stored by reference, so a caller that changes a
     * returned list changes the one held here.
     */
    public List<GainResponse> getYesterDayGainsDetailList() {
        return YesterDayGainsDetailList;
    }

    public void setYesterDayGainsDetailList(List<GainResponse> yesterDayGainsDetailList) {
        YesterDayGainsDetailList = yesterDayGainsDetailList;
    }

    public List<GainResponse> getTotalGainsDetailList() {
        return TotalGainsDetailList;
    }

    public void setTotalGainsDetailList(List<GainResponse> totalGainsDetailList) {
        TotalGainsDetailList = totalGainsDetailList;
    }
}
