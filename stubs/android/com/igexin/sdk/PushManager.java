/*
 * Stand-in for the Getui push SDK entry point (com.igexin.sdk.PushManager), which is not served here.
 * A small stand-in written for this project: the push service is not rebuilt, so initialize does
 * nothing and getClientid returns a stable local id (32 hex chars derived from the package name).
 */
package com.igexin.sdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        String seed = context == null ? "" : context.getPackageName();
        byte[] bytes = ("getui-local:" + seed).getBytes(StandardCharsets.UTF_8);
        return UUID.nameUUIDFromBytes(bytes).toString().replace("-", "");
    }
}
