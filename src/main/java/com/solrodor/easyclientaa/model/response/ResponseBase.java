package com.solrodor.easyclientaa.model.response;

/**
 * Envelope of every API reply. Code 0 means success; otherwise Msg is the server's message.
 * ServerTime is a unix timestamp in seconds. The entries in model.entry add a Body.
 */
public class ResponseBase {
    private int Code;
    private String Msg;
    private long ServerTime;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public long getServerTime() {
        return ServerTime;
    }
}
