/*
 * Static list with no synchronisation, meant for use from the main thread. finish only asks an
 * activity to close, and its entry stays in the list until removeActivity is called for it.
 */
package com.solrodor.easyclientaa.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity 栈：BaseActivity 创建时加入、销毁时移除。下标 0 是最底下的（首页），size-1 是最上面的。
 */
public class UtilActivity {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Null and an activity that is already listed are both ignored, so no entry appears twice.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 下标越界时返回 null。
     */
    public static Activity getActivity(int index) {
        if (index < 0 || index >= activities.size()) return null;
        return activities.get(index);
    }

    public static int getActivitySize() {
        return activities.size();
    }

    /**
     * 关闭最上面的 num 个 Activity。
     */
    public static void finishNum(int num) {
        int size = activities.size();
        // With size 5 and num 2, this finishes indexes 4 and 3. A num larger than size stops at
        // index 0, and a num of zero or less finishes nothing.
        for (int i = size - 1; i >= 0 && i >= size - num; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * 只留最底下的 Activity（首页），其余全部关闭。
     */
    public static void onlyFirst() {
        // Stops before index 0, so with zero or one entry nothing is finished.
        for (int i = activities.size() - 1; i > 0; i--) {
            activities.get(i).finish();
        }
    }
}
