package com.solrodor.easyclientaa.view.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test steps shared by the account tests: open the app, follow intents, type, click, wait for a toast. */
public final class Screens {
    private Screens() {
    }

    /** The main screen as the launcher leaves it (the app's stack emptied first), with its client token. */
    public static ActivityController<MainActivity> main() {
        while (UtilActivity.getActivitySize() > 0) UtilActivity.removeActivity(UtilActivity.getActivity(0));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await("client token", () -> App.userDao.getToken() != null);
        return main;
    }

    /** The screen `from` started last, which must be `cls`, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    public static void awaitToast(String text) {
        Backend.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends the SMS code the server wrote for this phone into the field. */
    public static void typeSms(Activity a, int id, String phone) {
        Backend.await("sms", () -> Backend.server().lastSms(phone) != null);
        type(a, id, Backend.server().lastSms(phone));
    }
}
