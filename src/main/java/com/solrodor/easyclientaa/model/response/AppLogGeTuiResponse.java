/*
 * Holds one flag, IsDebug, which reads false until setDebug changes it.
 */
package com.solrodor.easyclientaa.model.response;

public class AppLogGeTuiResponse {
    /**
     * 个推推送是否调试状态
     */
    private boolean IsDebug = false;

    public boolean isDebug() {
        return IsDebug;
    }

    public void setDebug(boolean debug) {
        IsDebug = debug;
    }
}
