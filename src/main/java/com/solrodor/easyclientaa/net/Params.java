/*
 * Holds one request's URL plus its form parameters and headers, filled through chainable appends
 * that keep insertion order and store each value as String.valueOf text.
 */
package com.solrodor.easyclientaa.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述：一次 POST 请求的地址、表单参数和请求头；值为 null 的参数不发送
 */
public class Params {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Params(String url) {
        this.url = url;
    }

    public Params append(String key, Object value) {
        // A null value is dropped, so the key is simply absent; a repeated key overwrites the
        // earlier value in its original position.
        if (value != null) params.put(key, String.valueOf(value));
        return this;
    }

    public Params appendHeader(String key, Object value) {
        if (value != null) headers.put(key, String.valueOf(value));
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
