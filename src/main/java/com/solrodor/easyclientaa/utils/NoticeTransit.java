/*
 * Turns a push notice into a system notification. doNotice makes sure the channel exists on
 * Android 8+, fills the title and text with fallbacks, wraps targetIntent in a PendingIntent and
 * posts the notification. The PendingIntent request code and the notification id are one
 * clock-derived value, which keeps each notification's tap target separate.
 */
package com.solrodor.easyclientaa.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.model.response.NoticeGeTuiResponse;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;

/**
 * 个推通知（type 4）转成系统通知。有 LinkUrl 时点开网页（Html5Activity，extras "0" 标题、"1" 地址），
 * 没有时点开 MainActivity。每条通知用自己的 id，不覆盖前一条。
 */
public class NoticeTransit {
    private static final String CHANNEL_ID = "notice";
    private static final String CHANNEL_NAME = "通知";

    private Context context;
    private NoticeGeTuiResponse notice;

    public NoticeTransit(Context context, NoticeGeTuiResponse notice) {
        // Keeps the application context, so the object holds no activity, and falls back to the
        // given context when that is null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.notice = notice;
    }

    /**
     * 发出通知；notice 为 null 时什么也不做。
     */
    public void doNotice() {
        if (notice == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called on every notice; creating a channel whose id already exists keeps the
            // existing channel.
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // A blank or whitespace-only title falls back to the app name, and null content becomes an
        // empty string.
        String title = isEmpty(notice.getTitle()) ? context.getString(R.string.app_name) : notice.getTitle();
        String content = notice.getContent() == null ? "" : notice.getContent();
        // The millisecond clock is narrowed to its low 32 bits, so the id can be negative.
        int id = (int) System.currentTimeMillis();

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23, and Android 12 and later require a PendingIntent to
        // declare its mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
        // PendingIntents with the same component and request code are merged, and
        // FLAG_UPDATE_CURRENT would overwrite the earlier one's extras. Using id as the request
        // code keeps each notification's URL and title.
        PendingIntent pending = PendingIntent.getActivity(context, id, targetIntent(title), flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    /**
     * 通知点开的页面：有链接时网页，否则首页。
     */
    private Intent targetIntent(String title) {
        Intent intent;
        if (!isEmpty(notice.getLinkUrl())) {
            intent = new Intent(context, Html5Activity.class);
            intent.putExtra("0", title);
            intent.putExtra("1", notice.getLinkUrl());
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // An activity started from a PendingIntent runs outside any existing activity, so a new
        // task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * A string of only spaces also counts as empty.
     */
    private static boolean isEmpty(String str) {
        return str == null || str.trim().equals("");
    }
}
