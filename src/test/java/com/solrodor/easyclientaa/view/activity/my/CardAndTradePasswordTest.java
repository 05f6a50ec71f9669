/*
 * Tests the two setup screens a user is sent to when something is missing: binding a bank card
 * from the order form, and setting a trade password from the withdraw screen. Each test first
 * checks the form's validation, then requests an SMS code from the stub server and enters it. It
 * then checks the result on the screen, in the server's user record and in userDao's cached user
 * info.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.stubserver.Store;
import com.solrodor.easyclientaa.view.activity.money.CurrentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.solrodor.easyclientaa.view.activity.money.ProductBuyTest.awaitNext;
import static com.solrodor.easyclientaa.view.activity.money.ProductBuyTest.click;
import static com.solrodor.easyclientaa.view.activity.money.ProductBuyTest.logIn;
import static com.solrodor.easyclientaa.view.activity.money.ProductBuyTest.next;
import static com.solrodor.easyclientaa.view.activity.money.ProductBuyTest.openOrderForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardAndTradePasswordTest {
    /**
     * Login password for every user created here.
     */
    private static final String PWD = "abc12345";

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void awaitToast(String text) {
        // Polls because the replies arrive asynchronously; only the latest toast counts, so an
        // earlier matching one does not.
        Backend.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindCardFromTheOrderForm() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, PWD);
        logIn(phone);
        CurrentActivity form = openOrderForm(false);
        // Without a bound card the buy button is gone, and the bind link leads on.
        assertEquals(View.GONE, form.findViewById(R.id.buy_bt).getVisibility());
        click(form, R.id.gobindcard);
        BindCardActivity bind = (BindCardActivity) next(form, BindCardActivity.class);

        // the five fields are required, and the phone must be a mobile number, before anything is sent
        click(bind, R.id.bind_tv);
        for (int id : new int[]{R.id.realname_et, R.id.useridentity_et, R.id.cardno_et, R.id.phone_et, R.id.smscode_et}) {
            assertNotNull(field(bind, id).getError());
        }
        field(bind, R.id.realname_et).setText("张三");
        field(bind, R.id.useridentity_et).setText("110101199001011234");
        field(bind, R.id.cardno_et).setText("6222021234567890123");
        // The field groups the 19 digits in fours with spaces: 4+4+4+4+3.
        assertEquals("6222 0212 3456 7890 123", field(bind, R.id.cardno_et).getText().toString());
        field(bind, R.id.phone_et).setText("2345");
        field(bind, R.id.smscode_et).setText("123456");
        click(bind, R.id.bind_tv);
        click(bind, R.id.getcode);
        // Both clicks are stopped by the bad phone: the phone error is the nophone string, the
        // name error is gone, no SMS was sent and no screen opened.
        assertEquals(bind.getString(R.string.nophone), field(bind, R.id.phone_et).getError().toString());
        assertNull(field(bind, R.id.realname_et).getError());
        assertNull(Backend.server().lastSms(phone));
        assertNull(Shadows.shadowOf(bind).getNextStartedActivity());

        field(bind, R.id.phone_et).setText(phone);
        click(bind, R.id.getcode);
        awaitToast("发送成功");
        // Uses the code the server actually sent.
        field(bind, R.id.smscode_et).setText(Backend.server().lastSms(phone));
        click(bind, R.id.bind_tv);
        // Waits until the bind reply has started the success screen, then builds it.
        awaitNext(bind, BindSuccActivity.class);
        BindSuccActivity done = (BindSuccActivity) next(bind, BindSuccActivity.class);
        assertEquals("欢迎张三", ((TextView) done.findViewById(R.id.name_tv)).getText().toString());

        Store.User u = Backend.server().user(phone);
        // The server keeps the digits without spaces, along with their last four.
        assertEquals("6222021234567890123", u.cardNo);
        assertEquals("0123", u.cardEnd);
        assertTrue(App.userDao.getUserInfoMsg().isBindedCard());
    }

    @Test
    public void tradePasswordSetFromTheWithdrawScreen() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, PWD, null, 500); // card bound, no trade password
        logIn(phone);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        click(withdraw, R.id.withdraw_bt);
        // Withdrawing without a trade password shows a toast and opens SetPayPwdActivity.
        assertEquals("请先设置交易密码", ShadowToast.getTextOfLatestToast());
        SetPayPwdActivity set = (SetPayPwdActivity) next(withdraw, SetPayPwdActivity.class);

        click(set, R.id.sure_btn);
        assertNotNull(field(set, R.id.password_et).getError());
        click(set, R.id.getcode);
        awaitToast("短信已发出！");
        String code = Backend.server().lastSms(phone);
        field(set, R.id.password_et).setText("135790");
        field(set, R.id.pwdagain_et).setText("135790");
        // 111111 when the real code is 000000, otherwise 000000, so the code is sure to be wrong.
        field(set, R.id.smscode_et).setText(code.equals("000000") ? "111111" : "000000");
        click(set, R.id.sure_btn);
        awaitToast("验证码错误");
        // The wrong code leaves the server's trade password unset.
        assertNull(Backend.server().user(phone).tradePassword);
        field(set, R.id.smscode_et).setText(code);
        click(set, R.id.sure_btn);
        awaitToast("设置成功！");
        assertTrue(set.isFinishing());
        assertEquals("135790", Backend.server().user(phone).tradePassword);
        // The server stores the password as typed, and the cached info now reports one.
        assertTrue(App.userDao.getUserInfoMsg().isHasTradePassword());
    }
}
