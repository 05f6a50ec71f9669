/*
 * Robolectric tests of the gesture lock. They turn it on, change it and turn it off from account
 * settings, and unlock at app start with the right pattern or after five wrong ones. Patterns are
 * fed in as touch events by draw. Results are checked on LockActivity's title and error texts, on
 * toasts, and on the gesture the stub server stores for the user. Navigation helpers such as
 * myTab, tile, follow, next, click and awaitToast come from the static import of Screens.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.utils.PreferenceUtils;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.solrodor.easyclientaa.view.activity.my.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /** Drags a finger over the nodes named by the digits (1..9, row by row) and lifts it. */
    private static void draw(LockActivity lock, String digits) {
        View view = lock.findViewById(R.id.lock_9_view);
        // A cell is one third of the view's width, so the view must already be laid out with a
        // nonzero width.
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < digits.length(); i++) {
            // Digit d becomes n = d - 1, giving column n % 3 and row n / 3, and the touch lands at
            // the cell's centre. For example, "5" gives n = 4, so x = y = 1.5 cells.
            int n = digits.charAt(i) - '1';
            float x = (n % 3 + 0.5f) * cell, y = (n / 3 + 0.5f) * cell;
            // The first point is ACTION_DOWN and the rest are ACTION_MOVE. The last point is
            // followed by ACTION_UP at the same spot, and every event uses the same time t.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == digits.length() - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private static String title(LockActivity lock) {
        return ((TextView) lock.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void setsChangesAndTurnsOffTheGestureInAccountSettings() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1");
        // myTab logs in and opens the account tab; tile 3 then leads to the account center.
        MainActivity main = myTab(phone, "secret1").get();
        tile(main, 3);
        ActivityController<AccountCenterActivity> center = follow(main, AccountCenterActivity.class);
        Switch lockSwitch = center.get().findViewById(R.id.openlock_sw);
        View update = center.get().findViewById(R.id.updlock_ll);
        // The update row stays hidden until a gesture has been set.
        assertEquals(View.GONE, update.getVisibility());

        click(lockSwitch);
        LockActivity lock = next(center.get(), LockActivity.class);
        // The center is paused while the lock screen is on top and resumed once it finishes, so
        // the switch and update row are read after resume.
        center.pause();
        // Setting a gesture takes a first draw and then a matching second draw. A mismatch shows a
        // toast, and the next two draws start over.
        draw(lock, "1235");
        assertEquals("再次绘制手势密码", title(lock));
        draw(lock, "1236");
        assertEquals("两次手势不一致，请重新绘制", ShadowToast.getTextOfLatestToast());
        draw(lock, "12369");
        draw(lock, "12369");
        awaitToast("绘制成功");
        assertTrue(lock.isFinishing());
        // The stub server stores the pattern as its digit string.
        assertEquals("12369", Backend.server().user(phone).gesture);
        center.resume();
        assertTrue(lockSwitch.isChecked());
        assertEquals(View.VISIBLE, update.getVisibility());

        click(center.get(), R.id.update_ll);
        LockActivity change = next(center.get(), LockActivity.class);
        // Changing the gesture needs the old pattern first. A wrong one only shows a toast; the
        // right one switches the title, after which the new pattern is drawn twice.
        draw(change, "1478");
        awaitToast("手势错误");
        draw(change, "12369");
        Backend.await("old gesture accepted", () -> title(change).equals("绘制新手势密码"));
        draw(change, "7895");
        draw(change, "7895");
        Backend.await("gesture changed", change::isFinishing);
        assertEquals("7895", Backend.server().user(phone).gesture);

        // A second tap on the switch turns the gesture off, which clears it on the server and sets
        // the local gesture setting to 0.
        click(lockSwitch);
        Backend.await("gesture off", () -> update.getVisibility() == View.GONE);
        assertNull(Backend.server().user(phone).gesture);
        assertEquals(0, App.userDao.getUserInfoMsg().getGestureSetting());
    }

    /** A user with a gesture, logged in on this device, starting the app again. */
    private LockActivity startWithGesture(String phone) {
        Backend.server().createUser(phone, "secret1");
        // The gesture is written straight into the server's user record before login, so the login
        // already sees it.
        Backend.server().user(phone).gesture = "2589";
        myTab(phone, "secret1");
        // Sets the "isfirst" preference to 1 before building WelcomeActivity. The clock is then
        // advanced 3100 ms before the test looks for the LockActivity it starts.
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Backend.idleFor(3100);
        LockActivity lock = next(welcome, LockActivity.class);
        assertEquals("手势密码登录", title(lock));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.forget_bt).getVisibility());
        return lock;
    }

    private static void awaitError(LockActivity lock, String text) {
        Backend.await(text, () -> text.equals(((TextView) lock.findViewById(R.id.error_tv)).getText().toString()));
    }

    @Test
    public void unlocksAtStartWithTheGesture() {
        LockActivity lock = startWithGesture(Backend.newPhone());
        draw(lock, "2586");
        // One wrong draw leaves four, so five wrong draws are allowed in all.
        awaitError(lock, "密码错误，您还可以绘制4次");
        draw(lock, "2589");
        Backend.await("unlocked", lock::isFinishing);
        next(lock, MainActivity.class);
        // is_really being true shows that the unlock left a real user token, not a guest one.
        assertTrue(App.userDao.getToken().is_really());
    }

    @Test
    public void fiveWrongDrawsResetTheGestureAndLogOut() {
        String phone = Backend.newPhone();
        LockActivity lock = startWithGesture(phone);
        // Four wrong draws count down from 4 to 1. The fifth wrong draw then finishes the lock
        // screen, clears the server gesture, the token and the user info, and starts LoginActivity
        // and then MainActivity.
        for (int left = 4; left > 0; left--) {
            draw(lock, "1478");
            awaitError(lock, "密码错误，您还可以绘制" + left + "次");
        }
        draw(lock, "1478");
        Backend.await("logged out", lock::isFinishing);
        assertNull(Backend.server().user(phone).gesture);
        assertNull(App.userDao.getToken());
        assertNull(App.userDao.getUserInfoMsg());
        next(lock, LoginActivity.class);
        next(lock, MainActivity.class);
    }
}
