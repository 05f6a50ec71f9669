package com.solrodor.easyclientaa.model.response;

/**
 * The new-user seven-day product of the home page. Product may be null.
 */
public class NewSevenProductResponse {
    private String Title;// 标题
    private ProductResponse Product;// 产品

    public String getTitle() {
        return Title;
    }

    public ProductResponse getProduct() {
        return Product;
    }
}
