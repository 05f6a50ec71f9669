/*
 * Bundles one group of products under a title and description, with a minimum rate and a rate as
 * BigDecimal and the group's ProductResponse list. ProductListOutputV2 uses it for both its week
 * and month groups.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;
import java.util.List;

public class NormalProductResponse {
    private String Title;
    private BigDecimal MinLilv;
    private BigDecimal Lilv;
    private String Description;
    private List<ProductResponse> ProductList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * MinLilv and Lilv are stored independently; neither is derived from the rates of the products
     * in the list.
     */
    public BigDecimal getMinLilv() {
        return MinLilv;
    }

    public void setMinLilv(BigDecimal minLilv) {
        MinLilv = minLilv;
    }

    public BigDecimal getLilv() {
        return Lilv;
    }

    public void setLilv(BigDecimal lilv) {
        Lilv = lilv;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public List<ProductResponse> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductResponse> productList) {
        ProductList = productList;
    }

}
