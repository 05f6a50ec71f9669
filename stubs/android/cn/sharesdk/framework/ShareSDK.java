/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), which is not served here.
 * A small stand-in written for this project: the sign-in/share service is not rebuilt, so
 * initSDK does nothing. What would be shared is recorded by OnekeyShare.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }
}
