/*
 * Reads this device's client id from the GeTui PushManager singleton.
 */
package com.solrodor.easyclientaa.utils;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 个推
 */
public class GeTuiUtil {

    /**
     * 个推 clientid，还没有时返回 ""。
     */
    public static String getCID(Context context) {
        String cid = PushManager.getInstance().getClientid(context);
        return cid == null ? "" : cid;
    }
}
