/*
 * Wraps a list of ProductResponse entries, kept by reference.
 */
package com.solrodor.easyclientaa.model.response;

import java.util.List;

public class ProductListResponse {
    private List<ProductResponse> ProductList;

    public List<ProductResponse> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductResponse> productList) {
        ProductList = productList;
    }

    /**
     * Concatenating the list calls its toString, which for the standard java.util lists prints
     * each entry through ProductResponse.toString, giving ProductResponse{...} entries inside
     * brackets; a null list prints as null.
     */
    @Override
    public String toString() {
        return "ProductListResponse{" +
                "ProductList=" + ProductList +
                '}';
    }
}
