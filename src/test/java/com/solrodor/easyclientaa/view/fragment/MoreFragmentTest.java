/*
 * Tests MoreFragment hosted in a bare activity from MyFragmentTest. bankLimitsList opens the bank
 * limits screen from its started intent and reads its list rows. The second test checks that
 * setStatusBarColor writes the window's status bar colour, and that goTo with its flag set both
 * starts the screen and finishes the host. pagesUpdateCheckAndLogout works logged in: it reads the
 * version label and the about page's intent extras, waits for the update reply toast, and confirms
 * logout. After logout the token is no longer real, the button is hidden and LoginActivity is
 * started.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.view.activity.more.BankQuotaSelActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solrodor.easyclientaa.view.fragment.MyFragmentTest.pause;
import static org.junit.Assert.*;

/** The older settings tab: bank limits, web pages, the update check and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * Reading the next intent also removes it, so each call returns the activity started after the
     * one read before.
     */
    private static Intent next(FragmentActivity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void bankLimitsList() {
        MyFragmentTest.clientToken();
        FragmentActivity a = MyFragmentTest.host(new MoreFragment());
        Backend.click(a.findViewById(R.id.banksel_rl));
        Intent open = next(a);
        assertEquals(BankQuotaSelActivity.class.getName(), open.getComponent().getClassName());
        BankQuotaSelActivity banks = Robolectric.buildActivity(BankQuotaSelActivity.class, open).setup().get();
        ListView list = banks.findViewById(R.id.listview);
        // The list holds four banks, and the third row is checked for its name and limits.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getChildAt(2);
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("单笔200万/单日1000万", ((TextView) row.findViewById(R.id.desc_tv)).getText().toString());
        pause();
        Backend.click(banks.findViewById(R.id.back_iv));
        assertEquals(true, banks.isFinishing());
    }

    @Test
    public void aTabColoursTheStatusBarAndClosesItsScreenWhenAsked() {
        MyFragmentTest.clientToken();
        MoreFragment more = new MoreFragment();
        FragmentActivity a = MyFragmentTest.host(more);
        more.setStatusBarColor(0xFF3BC5E4);
        assertEquals(0xFF3BC5E4, a.getWindow().getStatusBarColor());
        // With true, goTo starts the screen and also finishes the hosting activity; the empty
        // array passes no extras.
        more.goTo(BankQuotaSelActivity.class, true, new Object[0]);
        assertEquals(BankQuotaSelActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagesUpdateCheckAndLogout() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "abc123");
        Backend.logIn(phone, "abc123");
        FragmentActivity a = MyFragmentTest.host(new MoreFragment());
        // This test needs a logged-in user, because logout must be visible and then must change
        // the token.
        assertEquals("当前版本：1.0", ((TextView) a.findViewById(R.id.version_tv)).getText().toString());

        Backend.click(a.findViewById(R.id.aboutus_rl));
        Intent page = next(a);
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        // The page screen takes its title from extra "0" and its URL from extra "1".
        assertEquals("关于我们", page.getStringExtra("0"));
        assertEquals("https://www.wealth-app.example/H5/aboutUs.html", page.getStringExtra("1"));

        pause();
        Backend.click(a.findViewById(R.id.update_rl));
        // The update check is asynchronous, so the test waits until the latest toast is the
        // server's already-current reply.
        Backend.await("version reply", () -> "已经是最新版本了>_<".equals(ShadowToast.getTextOfLatestToast()));
        View logout = a.findViewById(R.id.logout_bt);
        assertEquals(View.VISIBLE, logout.getVisibility());
        pause();
        Backend.click(logout);
        // Logout first asks for confirmation, and nothing changes until the positive button is
        // clicked.
        Backend.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.idleFor(10);
        // A token still exists after logout, but it no longer counts as a real login.
        assertFalse(App.userDao.getToken().is_really());
        assertEquals(View.INVISIBLE, logout.getVisibility());
        // Confirming logout also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
