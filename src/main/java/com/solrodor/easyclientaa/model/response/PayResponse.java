/*
 * Carries the outcome of a payment call as seven strings: a pay channel code, a submit state and
 * message, a pay state, message and result message, and an order number. The states are plain
 * strings rather than numbers or enums, so any value, including null, is accepted and returned as
 * is. Every field stays null until set.
 */
package com.solrodor.easyclientaa.model.response;

public class PayResponse {

    /**
     * The submit fields and the pay fields are separate pairs, so a submit state can be set while
     * PayState is still null.
     */
    private String PayChannCode;
    private String SubmitPayState;
    private String SubmitPayMsg;
    private String PayState;
    private String PayMsg;
    private String PayResultMsg;
    private String OrderNo;

    public String getPayChannCode() {
        return PayChannCode;
    }

    public void setPayChannCode(String payChannCode) {
        PayChannCode = payChannCode;
    }

    public String getSubmitPayState() {
        return SubmitPayState;
    }

    public void setSubmitPayState(String submitPayState) {
        SubmitPayState = submitPayState;
    }

    public String getSubmitPayMsg() {
        return SubmitPayMsg;
    }

    public void setSubmitPayMsg(String submitPayMsg) {
        SubmitPayMsg = submitPayMsg;
    }

    public String getPayState() {
        return PayState;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }

    public String getPayMsg() {
        return PayMsg;
    }

    public void setPayMsg(String payMsg) {
        PayMsg = payMsg;
    }

    public String getPayResultMsg() {
        return PayResultMsg;
    }

    public void setPayResultMsg(String payResultMsg) {
        PayResultMsg = payResultMsg;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
