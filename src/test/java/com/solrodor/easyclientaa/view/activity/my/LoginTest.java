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
        assertTrue(App.userDao.getToken().is_really());
        assertEquals(phone, App.userDao.getUserInfoMsg().getPhone());
        assertTrue(App.userDao.getUserBase() != null);
    }

    @Test
    public void localChecksStopBeforeTheServerAndAWrongPasswordIsRefused() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1");
        LoginActivity login = openLogin();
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
        Backend.idleFor(100);
        assertNull(ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, "secret2");
        click(login, R.id.btn_login_login);
        awaitToast("网络请求失败，请稍后重试");
        assertFalse(login.isFinishing());
        assertFalse(App.userDao.getToken().is_really());
    }
}
