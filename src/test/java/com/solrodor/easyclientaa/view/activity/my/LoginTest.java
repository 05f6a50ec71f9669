/*
 * Robolectric tests of logging in from the main screen against the stub server. They cover a
 * successful login, field checks that stop before any request, a wrong password refused by the
 * server, and resetting a forgotten password by SMS code. Screens are opened, filled and checked
 * through the statically imported Screens helpers, and field errors are read per EditText.
 */
package com.solrodor.easyclientaa.view.activity.my;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solrodor.easyclientaa.view.activity.my.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The right_tv action of the main screen starts LoginActivity.
     */
    private LoginActivity openLogin() {
        MainActivity main = main().get();
        click(main, R.id.right_tv);
        return next(main, LoginActivity.class);
    }

    @Test
    public void logsInFromTheMainScreen() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1");
        LoginActivity login = openLogin();
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, "secret1");
        click(login, R.id.btn_login_login);
        Backend.await("login", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A token exists even when login fails (see the next test), so is_really is what tells a
        // logged-in token apart.
        assertTrue(App.userDao.getToken().is_really());
        assertEquals(phone, App.userDao.getUserInfoMsg().getPhone());
        assertTrue(App.userDao.getUserBase() != null);
    }

    @Test
    public void localChecksStopBeforeTheServerAndAWrongPasswordIsRefused() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1");
        LoginActivity login = openLogin();
        // The first round sends an empty phone and a five-character password; the second sends a
        // badly formed eleven-digit number and an empty password.
        type(login, R.id.phone_et, "");
        type(login, R.id.password_et, "12345");
        click(login, R.id.btn_login_login);
        assertEquals("此项不能为空", error(login, R.id.phone_et));
        assertEquals("密码不能少于6位", error(login, R.id.password_et));
        type(login, R.id.phone_et, "12345678901");
        type(login, R.id.password_et, "");
        click(login, R.id.btn_login_login);
        assertEquals("手机号码格式不正确", error(login, R.id.phone_et));
        assertEquals("此项不能为空", error(login, R.id.password_et));
        // Idles 100 ms and expects no toast at all, showing that neither round produced a server
        // answer.
        Backend.idleFor(100);
        assertNull(ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, "secret2");
        click(login, R.id.btn_login_login);
        awaitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(App.userDao.getToken().is_really());
    }

    @Test
    public void resetsAForgottenPasswordBySms() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1");
        LoginActivity login = openLogin();
        click(login, R.id.forgetpwd_tv);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // Submitting the empty form marks all four fields as required.
        click(forget, R.id.sure_btn);
        for (int id : new int[]{R.id.phone_et, R.id.smscode_et, R.id.newpwd_et, R.id.comfirmpwd_et}) {
            assertEquals("此项不能为空", error(forget, id));
        }
        // A freshly generated, unregistered number is refused when asking for a code.
        type(forget, R.id.phone_et, Backend.newPhone());
        click(forget, R.id.getcode);
        awaitToast("该手机号未注册");

        type(forget, R.id.phone_et, phone);
        click(forget, R.id.getcode);
        awaitToast("发送成功");
        typeSms(forget, R.id.smscode_et, phone);
        type(forget, R.id.newpwd_et, "secret2");
        type(forget, R.id.comfirmpwd_et, "secret2");
        click(forget, R.id.sure_btn);
        awaitToast("修改成功！");
        assertTrue(forget.isFinishing());

        // The old password is refused and the new one accepted, which shows that the reset reached
        // the server.
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, "secret1");
        click(login, R.id.btn_login_login);
        awaitToast("手机号或密码错误");
        type(login, R.id.password_et, "secret2");
        click(login, R.id.btn_login_login);
        Backend.await("login", login::isFinishing);
        assertTrue(App.userDao.getToken().is_really());
    }
}
