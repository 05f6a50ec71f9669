/*
 * Tells the HttpUtil caller how a request ended; OK and TOKEN_EXPIRED keep fixed texts, while
 * REQUEST_FAILURE carries the current failure's text.
 */
package com.solrodor.easyclientaa.net;

/**
 * 类描述：一次请求在传输层的结果（与返回体中的 Code 无关），toString 为提示文字；
 * 服务器拒绝请求并说明原因时（如登录密码错误），REQUEST_FAILURE 显示服务器的说明
 */
public enum Code {
    OK("请求成功"),
    TOKEN_EXPIRED("登录已过期，请重新登录"),
    REQUEST_FAILURE("网络请求失败，请稍后重试");

    private final String defaultMsg;
    /**
     * One constant is shared by all requests, so this holds the latest failure's text.
     */
    private String msg;

    Code(String msg) {
        this.defaultMsg = msg;
        this.msg = msg;
    }

    /**
     * 回调在主线程逐个进行，每次失败回调前设置本次的提示文字，null 为默认文字
     */
    Code withMsg(String serverMsg) {
        msg = serverMsg == null || serverMsg.isEmpty() ? defaultMsg : serverMsg;
        return this;
    }

    @Override
    public String toString() {
        return msg;
    }
}
