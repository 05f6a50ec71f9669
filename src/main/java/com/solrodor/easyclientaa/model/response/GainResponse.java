/*
 * Pairs a product name with its gains as a BigDecimal. GainsListResponse holds a list of these.
 */
package com.solrodor.easyclientaa.model.response;

import java.math.BigDecimal;

public class GainResponse {
    private String ProductName;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public BigDecimal getGains() {
        return Gains;
    }

    public void setGains(BigDecimal gains) {
        Gains = gains;
    }

    /**
     * Null until setGains is called, so callers must check it before doing arithmetic.
     */
    private BigDecimal Gains;


}
