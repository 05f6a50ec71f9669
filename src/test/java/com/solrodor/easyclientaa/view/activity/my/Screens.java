package com.solrodor.easyclientaa.view.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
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

    /**
     * The main screen of a logged-out app, with its client token. The app's screen stack and stored
     * login are emptied first: both are process-wide and outlive a test.
     */
    public static ActivityController<MainActivity> main() {
        while (UtilActivity.getActivitySize() > 0) UtilActivity.removeActivity(UtilActivity.getActivity(0));
        App.userDao.logout();
        App.userDao.clearPersonMessage();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await("client token", () -> App.userDao.getToken() != null);
        return main;
    }

    /** A new main screen, the user logged in, on tab 1 (我的), once it has loaded the user info. */
    public static ActivityController<MainActivity> myTab(String phone, String password) {
        ActivityController<MainActivity> main = main();
        Backend.logIn(phone, password);
        tab(main.get(), 1);
        Backend.await("user info", () -> App.userDao.getUserInfoMsg() != null);
        return main;
    }

    /** Selects tab i as its indicator would (Robolectric's TabHost keeps no indicator views to click). */
    public static void tab(MainActivity main, int i) {
        main.setTab(i);
        Backend.idleFor(0);
    }

    /** Taps tile i of the grid on tab 1 (3 = 账户设置). */
    public static void tile(MainActivity main, int i) {
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        Backend.click(grid.findViewHolderForAdapterPosition(i).itemView);
    }

    public static AccountCenterActivity accountCenter(MainActivity main) {
        tile(main, 3);
        return next(main, AccountCenterActivity.class);
    }

    /** The screen started last (by `from` or any other), which must be `cls`, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return follow(from, cls).get();
    }

    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** xUtils drops an @Event click that comes within 300 ms of the one before, so each click clears the last click time first. */
    public static void click(View view) {
        Backend.click(view);
    }

    public static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    public static void awaitToast(String text) {
        Backend.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the SMS code the server sent to this phone. */
    public static void typeSms(Activity a, int id, String phone) {
        type(a, id, Backend.server().lastSms(phone));
    }
}
