/*
 * Describes one rate step with two double rates and two nullable whole numbers for the cycle index
 * and day count, through plain accessors with no logic. The rates read 0.0 when unset while the
 * Integer fields stay null, so a caller unboxing getBuyDays or getIncreaseCycleIndex into int must
 * check for null first or get a NullPointerException.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;

public class SubLilvModel implements Serializable {
    private double LilvIncrease;//	增加的利率  double
    private double BaseLilv;//	标准利率	double
    private Integer IncreaseCycleIndex;//	增加周期索引	int
    private Integer BuyDays;//	购买天数  int

    public double getLilvIncrease() {
        return LilvIncrease;
    }

    public void setLilvIncrease(double lilvIncrease) {
        LilvIncrease = lilvIncrease;
    }

    public double getBaseLilv() {
        return BaseLilv;
    }

    public void setBaseLilv(double baseLilv) {
        BaseLilv = baseLilv;
    }

    public Integer getBuyDays() {
        return BuyDays;
    }

    public void setBuyDays(Integer buyDays) {
        BuyDays = buyDays;
    }

    public Integer getIncreaseCycleIndex() {
        return IncreaseCycleIndex;
    }

    public void setIncreaseCycleIndex(Integer increaseCycleIndex) {
        IncreaseCycleIndex = increaseCycleIndex;
    }
}
