/*
 * Reports a payment outcome as an int flag and a message; the flag is primitive, so it reads 0
 * when never set.
 */
package com.solrodor.easyclientaa.model.response;

public class PayStateResponse {
    private int PaySucced;
    private String PayMsg;

    public int getPaySucced() {
        return PaySucced;
    }

    public void setPaySucced(int paySucced) {
        PaySucced = paySucced;
    }

    public String getPayMsg() {
        return PayMsg;
    }

    public void setPayMsg(String payMsg) {
        PayMsg = payMsg;
    }
}
