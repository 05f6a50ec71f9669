/*
 * Has the same four fields, types and accessors as SubLilvModel, but the two classes share no
 * supertype, so moving values between them means copying field by field. Unset rates read as 0.0
 * and an unset cycle index or day count reads as null, so unboxing those getters into int needs a
 * null check.
 */
package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;

public class SubProductInfoResponse implements Serializable {
    private double LilvIncrease;//	增加的利率  double
    private double BaseLilv;//	标准利率	double
    private Integer IncreaseCycleIndex;//	增加周期索引	int
    private Integer BuyDays;//	购买天数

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

    public Integer getIncreaseCycleIndex() {
        return IncreaseCycleIndex;
    }

    public void setIncreaseCycleIndex(Integer increaseCycleIndex) {
        IncreaseCycleIndex = increaseCycleIndex;
    }

    public Integer getBuyDays() {
        return BuyDays;
    }

    public void setBuyDays(Integer buyDays) {
        BuyDays = buyDays;
    }
}
