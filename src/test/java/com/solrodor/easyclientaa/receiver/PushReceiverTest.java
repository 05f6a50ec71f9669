/*
 * Sends broadcasts shaped like push-SDK transparent messages to the app and checks what each
 * message Type does. Type 2 (red packet) and Type 3 (coupon) are stored, or shown as a dialog,
 * depending on whether the app is running and in front and on which tab is open. Type 0 uploads
 * the stored error log to the StubServer only when IsDebug is true. Type 4 posts a notification
 * whose tap opens either a page or MainActivity. Before each test the screen stack is emptied and
 * stored red packets and coupons are cleared.
 */
package com.solrodor.easyclientaa.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.stubserver.StubServer;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    /**
     * The StubServer is started once per JVM and shared, so each test creates its own user or
     * counts from the server's current state.
     */
    private final StubServer server = Backend.server();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Removes index 0 until the stack is empty. The first pushes of the red-packet test depend on
     * this: with no screens kept, both pushes are stored.
     */
    @Before
    public void emptyStack() {
        while (UtilActivity.getActivitySize() > 0) UtilActivity.removeActivity(UtilActivity.getActivity(0));
        App.userDao.clearRed();
        App.userDao.clearAddLilv();
    }

    @Test
    public void redPacketsAndCouponsWaitForTheirTabs() {
        String me = Backend.newPhone();
        server.createUser(me, "abc123");
        Backend.logIn(me, "abc123");
        App.userDao.setIsGetExpMoneyMsg("0");

        // app not running: both are stored
        push(2, "{\"Title\":\"邀请奖励\",\"Amount\":20}");
        push(3, "{\"Title\":\"新手加息\",\"Rate\":1.5}");
        assertEquals(1, App.userDao.getRedPackage().size());
        assertEquals(1, App.userDao.getAddLilv().size());

        // On MainActivity's opening tab only the coupon dialog appears; the red packet waits for
        // tab 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await("coupon dialog", () -> dialog("恭喜获得加息券") != null);
        // The content joins the title and the rate, so Rate 1.5 becomes "+1.5%".
        assertEquals("新手加息：+1.5%加息券", dialog("恭喜获得加息券"));
        assertTrue(App.userDao.getAddLilv() == null || App.userDao.getAddLilv().isEmpty());
        assertNull(dialog("恭喜获得现金红包"));

        main.setTab(1);
        Backend.await("red packet dialog", () -> dialog("恭喜获得现金红包") != null);
        assertEquals("邀请奖励：20元", dialog("恭喜获得现金红包"));
        assertTrue(App.userDao.getRedPackage() == null || App.userDao.getRedPackage().isEmpty());

        // app in front: the coupon shows at once and is not stored
        ShadowDialog.reset();
        push(3, "{\"Title\":\"周末加息\",\"Rate\":0.5}");
        assertEquals("周末加息：+0.5%加息券", dialog("恭喜获得加息券"));
        assertTrue(App.userDao.getAddLilv() == null || App.userDao.getAddLilv().isEmpty());

        // app in the background (screens still kept): stored, not shown
        ShadowDialog.reset();
        // A single process entry for the app with CACHED importance makes it read as being in the
        // background, while its activities stay on the stack.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        push(3, "{\"Title\":\"夜间加息\",\"Rate\":0.3}");
        assertNull(dialog("恭喜获得加息券"));
        // Exactly one, because the earlier coupons were shown and removed and this push is the
        // only one stored.
        assertEquals(1, App.userDao.getAddLilv().size());
    }

    @Test
    public void errorLogPushUploadsTheStoredLog() {
        // a refused login is stored as an error
        Code[] got = new Code[1];
        String phone = Backend.newPhone();
        // The phone is new and unregistered, so the server refuses the token call. The test
        // expects that refusal as REQUEST_FAILURE, stored as an error.
        HttpImpl.getInstance(app).getGrantToken(Constant.Authorization, Constant.GRANT_TYPE_PASSWORD,
                phone, "wrong1", (TokenEntry t, Code c) -> got[0] = c);
        Backend.await("refused login", () -> got[0] != null);
        assertEquals(Code.REQUEST_FAILURE, got[0]);

        // A baseline count, because the shared server may already hold logs from other tests.
        int before = server.errorLogs().size();
        push(0, "{\"IsDebug\":false}");
        // Gives a push with IsDebug false time to act before checking that no upload arrived.
        Backend.idleFor(500);
        assertEquals(before, server.errorLogs().size());

        push(0, "{\"IsDebug\":true}");
        Backend.await("uploaded log", () -> server.errorLogs().size() == before + 1);
        String log = server.errorLogs().get(before);
        // The uploaded log must contain the refused request's path and the phone number it used.
        assertTrue(log, log.contains("/token") && log.contains(phone));
    }

    @Test
    public void noticePushPostsANotificationThatOpensItsPage() throws Exception {
        // One notice has a LinkUrl and one does not; the tests below check that this decides which
        // screen a tap opens.
        push(4, "{\"Title\":\"活动通知\",\"Content\":\"邀请好友得红包\",\"LinkUrl\":\"https://www.client.example/h5_native/invite.html\"}");
        push(4, "{\"Title\":\"系统通知\",\"Content\":\"今晚系统升级\"}");
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, all.size());

        Notification page = find(all, "活动通知");
        assertEquals("邀请好友得红包", shadowOf(page).getContentText().toString());
        // Sending the PendingIntent records the started activity on the shadow application, where
        // it is read next.
        page.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), opened.getComponent().getClassName());
        // The page URL travels in the extra named "1".
        assertEquals("https://www.client.example/h5_native/invite.html", opened.getStringExtra("1"));

        find(all, "系统通知").contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A transparent message as the Getui SDK broadcasts it. */
    private void push(int type, String data) {
        // Builds the payload the receiver reads: Type, IsLogin and Data as a string. It is sent as
        // UTF-8 bytes in the "payload" extra.
        JsonObject msg = new JsonObject();
        msg.addProperty("Type", type);
        msg.addProperty("IsLogin", true);
        msg.addProperty("Data", data);
        // setPackage limits delivery to the app's own receivers.
        Intent intent = new Intent("com.igexin.sdk.action.easyclientaa").setPackage(app.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("taskid", "t1");
        intent.putExtra("messageid", "m1");
        intent.putExtra("payload", msg.toString().getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(intent);
        // The condition is always true, so this is one main-looper run that delivers the broadcast
        // and its posted work before returning.
        Backend.await("broadcast", () -> true);
    }

    /** Content of the shown notice dialog with this title, or null. */
    private static String dialog(String title) {
        // Looks through every dialog shown since the last reset and matches only one that is still
        // showing and has this exact title.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.dialog_title_tv);
            if (d.isShowing() && t != null && title.equals(t.getText().toString())) {
                return ((TextView) d.findViewById(R.id.dialog_content_tv)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Fails the test with an AssertionError when no notification has the title.
     */
    private static Notification find(List<Notification> all, String title) {
        for (Notification n : all) if (title.equals(shadowOf(n).getContentTitle().toString())) return n;
        throw new AssertionError("no notification " + title);
    }
}
