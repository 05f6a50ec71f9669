package com.solrodor.easyclientaa.net;

/**
 * 类描述：一次请求在传输层的结果（与返回体中的 Code 无关），toString 为提示文字
 */
public enum Code {
    OK("请求成功"),
    TOKEN_EXPIRED("登录已过期，请重新登录"),
    REQUEST_FAILURE("网络请求失败，请稍后重试");

    private final String msg;

    Code(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
