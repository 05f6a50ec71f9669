/*
 * Checks the account center opened from the account tab: logging out, changing the login password
 * with an SMS code, and the redeem reminder switch. Each test makes a fresh stub server user and
 * checks the server's record as well as the screen, so a pass means the change reached the server
 * and not only the UI.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.solrodor.easyclientaa.view.activity.my.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {

    @Test
    public void logsOutToTheLoggedOutAccountTab() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1");
        ActivityController<MainActivity> main = myTab(phone, "secret1");
        AccountCenterActivity center = accountCenter(main.get());
        // MainActivity is paused and stopped while the center is in front, so restart().resume()
        // below replays its return after logout.
        main.pause().stop();
        assertEquals("注册手机：" + phone, ((TextView) center.findViewById(R.id.phone_tv)).getText().toString());
        click(center, R.id.logout_rl);
        // Confirming the dialog's positive button performs the logout; the center then finishes.
        Backend.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.await("logout", center::isFinishing);
        assertFalse(App.userDao.getToken().is_really());
        assertNull(App.userDao.getUserInfoMsg());

        main.restart().resume();
        // Back in front, MainActivity must be on tab 0 with the login link, and tab 1 must show
        // the logged-out panel with zero assets.
        assertEquals(0, ((TabHost) main.get().findViewById(R.id.tabHost)).getCurrentTab());
        assertEquals("登录", ((TextView) main.get().findViewById(R.id.right_tv)).getText().toString());
        tab(main.get(), 1);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.nologin_rl).getVisibility());
        assertEquals("资产 0.00", ((TextView) main.get().findViewById(R.id.total_assets_tv)).getText().toString());
    }

    @Test
    public void changesTheLoginPasswordWithItsSmsCode() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1");
        AccountCenterActivity center = accountCenter(myTab(phone, "secret1").get());
        click(center, R.id.changepwd_ll);
        UpdatePwdActivity update = next(center, UpdatePwdActivity.class);
        // An empty submit marks both the code and the new password as required.
        click(update, R.id.sure_bt);
        assertEquals("此项不能为空", error(update, R.id.smscode_et));
        assertEquals("此项不能为空", error(update, R.id.newpwd_et));

        click(update, R.id.getcode);
        // The code button turning disabled shows the request went out; only then is the server's
        // last SMS read.
        Backend.await("countdown", () -> !update.findViewById(R.id.getcode).isEnabled());
        String sms = Backend.server().lastSms(phone);
        type(update, R.id.newpwd_et, "secret2");
        // Chooses a code sure to be wrong: 111111 when the real one is 000000, otherwise 000000.
        type(update, R.id.smscode_et, sms.equals("000000") ? "111111" : "000000");
        click(update, R.id.sure_bt);
        awaitToast("验证码错误");
        assertEquals("secret1", Backend.server().user(phone).password);
        type(update, R.id.smscode_et, sms);
        click(update, R.id.sure_bt);
        awaitToast("修改成功！");
        assertTrue(update.isFinishing());
        assertEquals("secret2", Backend.server().user(phone).password);
    }

    @Test
    public void redeemReminderSwitchIsKeptOnTheServerAndRevertsOnFailure() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1");
        MainActivity main = myTab(phone, "secret1").get();
        // The center is reached here through tile 3 and follow, which keeps the controller so the
        // center can be paused and resumed.
        tile(main, 3);
        ActivityController<AccountCenterActivity> controller = follow(main, AccountCenterActivity.class);
        AccountCenterActivity center = controller.get();
        Switch push = center.findViewById(R.id.openmsg_sw);
        assertTrue(push.isChecked());
        click(push);
        // Waits on the cached user info, then checks that the server kept the same value.
        Backend.await("reminder off", () -> !App.userDao.getUserInfoMsg().isRedeemRemind());
        assertFalse(Backend.server().user(phone).redeemRemind);
        // After a pause and resume the switch still shows off.
        controller.pause().resume();
        assertFalse(push.isChecked());
        click(push);
        Backend.await("reminder on", () -> Backend.server().user(phone).redeemRemind);

        // With tokens expired the next toggle fails: the switch must return to on and the server
        // must keep the reminder on.
        Backend.server().expireTokens();
        click(push);
        awaitToast("登录已过期，请重新登录");
        assertTrue(push.isChecked());
        assertTrue(Backend.server().user(phone).redeemRemind);
    }
}
