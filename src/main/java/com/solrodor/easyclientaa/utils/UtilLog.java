/*
 * Error logging gated on the xUtils debug flag, which logs the text "null" when the message is
 * null.
 */
package com.solrodor.easyclientaa.utils;

import android.util.Log;

import org.xutils.x;

/**
 * 日志：只在调试模式（App 里 x.Ext.setDebug(true)）下输出。
 */
public class UtilLog {

    public static void e(String tag, String msg) {
        if (x.isDebug()) {
            Log.e(tag, msg == null ? "null" : msg);
        }
    }
}
