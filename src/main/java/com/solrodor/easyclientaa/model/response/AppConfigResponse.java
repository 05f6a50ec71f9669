package com.solrodor.easyclientaa.model.response;

/**
 * One app setting as a key and its text value.
 */
public class AppConfigResponse {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
