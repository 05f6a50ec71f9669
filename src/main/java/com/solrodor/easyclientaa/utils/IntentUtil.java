/*
 * Launches other apps through intents. The dialer and browser helpers go through start, which adds
 * FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and turns a missing handler into a toast.
 * openOtherApk calls startActivity itself, so its failure reaches the caller.
 */
package com.solrodor.easyclientaa.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开其他应用：拨号、浏览器、指定的应用页面
 */
public class IntentUtil {

    /**
     * 打开拨号界面并填好号码（不直接呼出）。
     */
    public static void toPhoneApp(Context context, String number) {
        // A null number becomes a bare "tel:", so the dialer opens with an empty field, and trim
        // drops surrounding spaces.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number.trim())));
        start(context, intent);
    }

    /**
     * 用浏览器打开网址，没有 scheme 的补 http://。
     */
    public static void toBrowserApp(Context context, String url) {
        String u = url == null ? "" : url.trim();
        if (!u.contains("://")) u = "http://" + u;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(u)));
    }

    /**
     * 打开其他应用的指定页面；没装该应用时抛 ActivityNotFoundException，由调用方处理。
     */
    public static void openOtherApk(Context context, String packageName, String activityName, int flags) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, activityName));
        intent.addFlags(flags);
        // Android refuses to start an activity from a non-Activity context unless the intent asks
        // for a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void start(Context context, Intent intent) {
        // Same new-task rule as in openOtherApk, applied before launching so that an Application
        // or Service context also works.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, "没有找到应用程序");
        }
    }
}
