/*
 * Shows short toasts through one static Toast instance. Each call cancels the previous toast
 * before showing the new one.
 */
package com.solrodor.easyclientaa.utils;

import android.content.Context;
import android.widget.Toast;

import com.solrodor.easyclientaa.application.App;

/**
 * Toast：显示 obj.toString()（字符串、net.Code 的提示文字或服务器 Msg）。新的提示替换还在显示的旧提示。
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(String msg) {
        show(App.mContext, msg);
    }

    public static void show(Context context, Object obj) {
        if (obj == null) return;
        // Uses the application context because the toast stays in a static field after the calling
        // screen is gone.
        Context ctx = context != null ? context.getApplicationContext() : App.mContext;
        if (ctx == null) return;
        if (toast != null) toast.cancel();
        toast = Toast.makeText(ctx, obj.toString(), Toast.LENGTH_SHORT);
        toast.show();
    }
}
