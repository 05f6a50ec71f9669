/*
 * Splits the product listing into three parts: week and month groups, each a
 * NormalProductResponse, and a NewSevenProductResponse. Each part is null until its setter runs,
 * and the getters return the stored objects themselves, so changes made through them show here.
 */
package com.solrodor.easyclientaa.model.response;

public class ProductListOutputV2 {
    private NormalProductResponse WeekProductList;
    private NormalProductResponse MonthProductList;
    private NewSevenProductResponse NewSevenProduct;

    public NewSevenProductResponse getNewSevenProduct() {
        return NewSevenProduct;
    }

    public void setNewSevenProduct(NewSevenProductResponse newSevenProduct) {
        NewSevenProduct = newSevenProduct;
    }

    public NormalProductResponse getWeekProductList() {
        return WeekProductList;
    }

    public void setWeekProductList(NormalProductResponse weekProductList) {
        WeekProductList = weekProductList;
    }

    public NormalProductResponse getMonthProductList() {
        return MonthProductList;
    }

    public void setMonthProductList(NormalProductResponse monthProductList) {
        MonthProductList = monthProductList;
    }
}
