/*
 * Drives registration through Robolectric screens against the stub backend, each test starting
 * from a logged-out main screen and following Login to Register through next(), which asserts
 * every started intent's class. The first test registers a fresh phone and checks the stored token
 * and user, the two gifts on the server, the reward screen and its bind-card intent, and then the
 * gift dialog once the main screen is back. The second test checks local field errors, the
 * agreement box gating the register button, and server refusals for a taken number, a wrong code
 * and an expired code.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.app.Dialog;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.solrodor.easyclientaa.view.activity.my.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    /**
     * The main screen's right title text must start LoginActivity and its register link
     * RegistActivity; a changed route fails inside next() here.
     */
    private RegistActivity openRegist(MainActivity main) {
        click(main, R.id.right_tv);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.regist_tv);
        return next(login, RegistActivity.class);
    }

    /**
     * Callers type the code the server recorded for this phone only after this returns, so a code
     * must be requested before typeSms.
     */
    private void getCode(RegistActivity regist, String phone) {
        type(regist, R.id.phone_et, phone);
        click(regist, R.id.getcode);
        awaitToast("发送成功");
    }

    /** Register → auto-login → reward page (bind-card button); back on the main screen the gift dialog shows. */
    @Test
    public void registersLogsInShowsTheRewardAndThenTheGiftPackage() {
        ActivityController<MainActivity> main = main();
        RegistActivity regist = openRegist(main.get());
        // The main screen stays backgrounded while registration runs; it is restarted and resumed
        // only after the success screens finish, before the gift dialog is awaited.
        main.pause().stop();
        String phone = Backend.newPhone();
        getCode(regist, phone);
        assertFalse(regist.findViewById(R.id.getcode).isEnabled());
        typeSms(regist, R.id.smscode_et, phone);
        type(regist, R.id.password_et, "secret1");
        click(regist, R.id.regist_bt);
        // Registration replies asynchronously, so this waits until a next activity was started;
        // peek leaves the intent in place for next() below.
        Backend.await("reward page", () -> shadowOf(regist).peekNextStartedActivity() != null);
        assertTrue(App.userDao.getToken().is_really());
        assertEquals(phone, App.userDao.getUserInfoMsg().getPhone());
        // The new account holds two gifts on the server.
        assertEquals(2, Backend.server().user(phone).gifts.size());

        RegistSuccActivity succ = next(regist, RegistSuccActivity.class);
        assertEquals("5000元理财金", ((TextView) succ.findViewById(R.id.registeraward_tv)).getText().toString());
        click(succ, R.id.registeraward_bt);
        // Extra "0" is compared as a boxed Integer, so it must hold the Integer 1.
        assertEquals(1, next(succ, BindCardActivity.class).getIntent().getSerializableExtra("0"));

        click(succ, R.id.goTab2_bt);
        // The go-to-tab button must close both the success and the register screens.
        assertTrue(succ.isFinishing() && regist.isFinishing());
        main.restart().resume();
        // The static flag turns false once the main screen has handled the gift package, and only
        // then is the latest dialog read.
        Backend.await("gift package dialog", () -> !Constant.HasGiftPackage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.dialog_content_tv)).getText().toString();
        assertTrue(text, text.startsWith("恭喜您获得理财金5000"));
    }

    @Test
    public void localChecksAndServerRefusals() {
        RegistActivity regist = openRegist(main().get());
        // Asking for a code with an empty phone is refused locally with an error on the phone
        // field.
        click(regist, R.id.getcode);
        assertEquals("此项不能为空", error(regist, R.id.phone_et));
        // A short number like "2345" fails the format check, and one register click sets an error
        // on all three fields.
        type(regist, R.id.phone_et, "2345");
        click(regist, R.id.regist_bt);
        assertEquals("手机号码格式不正确", error(regist, R.id.phone_et));
        assertEquals("此项不能为空", error(regist, R.id.smscode_et));
        assertEquals("此项不能为空", error(regist, R.id.password_et));
        // The box starts checked: the first click disables the register button and the second
        // enables it again.
        click(regist, R.id.agree_cb);
        assertFalse(regist.findViewById(R.id.regist_bt).isEnabled());
        click(regist, R.id.agree_cb);
        assertTrue(regist.findViewById(R.id.regist_bt).isEnabled());

        String taken = Backend.newPhone();
        // Creating this user first makes the server refuse the code request, after which the code
        // button stays usable.
        Backend.server().createUser(taken, "secret1");
        type(regist, R.id.phone_et, taken);
        click(regist, R.id.getcode);
        awaitToast("该手机号已注册，请直接登录");
        assertTrue(regist.findViewById(R.id.getcode).isEnabled());

        String phone = Backend.newPhone();
        getCode(regist, phone);
        // Picks a code that cannot match the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        type(regist, R.id.smscode_et, "000000".equals(Backend.server().lastSms(phone)) ? "111111" : "000000");
        type(regist, R.id.password_et, "secret1");
        click(regist, R.id.regist_bt);
        awaitToast("验证码错误");
        typeSms(regist, R.id.smscode_et, phone);
        // Six minutes on the server clock puts the correct code past its validity, as the
        // expired-code toast shows.
        Backend.server().advance(Duration.ofMinutes(6));
        click(regist, R.id.regist_bt);
        awaitToast("验证码已过期，请重新获取");
        // No failed attempt may create the account or leave the register screen.
        assertNull(Backend.server().user(phone));
        assertNull(shadowOf(regist).peekNextStartedActivity());
    }
}
