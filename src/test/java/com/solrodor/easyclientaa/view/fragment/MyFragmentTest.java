/*
 * Robolectric tests that drive MyFragment and the pages it opens against the test Backend's
 * server. Each test first sets up state through that server and the app's own HttpImpl calls: it
 * creates a user, logs in, and then buys or withdraws. Only after that does it host the screen and
 * wait for its views to show the server's figures. The static helpers host, pause, clientToken and
 * buyWithBalance are public so that other test classes can share them; OlderHomeFragmentsTest
 * reuses host, pause and clientToken. Calls that reach the server finish asynchronously, so each
 * result goes into an array slot that Backend.await polls until it fills.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.MyAssetsEntry;
import com.solrodor.easyclientaa.model.entry.PayEntry;
import com.solrodor.easyclientaa.model.entry.RechargeEntry;
import com.solrodor.easyclientaa.model.entry.WithdrawEntry;
import com.solrodor.easyclientaa.model.entry.WithdrawListEntry;
import com.solrodor.easyclientaa.model.response.GainResponse;
import com.solrodor.easyclientaa.model.response.RechargeResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.view.activity.my.AssetsDetailActivity;
import com.solrodor.easyclientaa.view.activity.my.RegularListActivity;
import com.solrodor.easyclientaa.view.activity.my.TotalIncomeActivity;
import com.solrodor.easyclientaa.view.activity.my.WithdrawingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalTime;

import static org.junit.Assert.*;

/** The older "my" tab: figures from the server, the income pages, the grid; AssetsDetailActivity from its extras. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /** Hosts a fragment in a plain support activity. */
    public static FragmentActivity host(Fragment f) {
        // setup() moves the activity to resumed before the fragment is added, so the fragment runs
        // its own lifecycle straight through.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's views exist as soon as
        // host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Backend.idleFor(10);
        // Resets the click guard last, so the caller's first click is not dropped after clicks
        // made by an earlier step or test.
        pause();
        return a;
    }

    /** xUtils drops a click that follows another (in any test) within 300 ms of real time. */
    public static void pause() {
        // Tests call this between two clicks, as before the second grid tap below; otherwise the
        // second click can be silently ignored.
        Backend.allowClick();
    }

    /** Stores a fresh client token, as the app holds before anyone logs in (the stored session outlives a test). */
    public static void clientToken() {
        // A lambda can only capture effectively final locals, so the callback hands its result
        // back through this one-slot array, which stays null until the reply arrives.
        final Object[] got = new Object[1];
        // Uses the client_credentials grant with the app's own client id and password, so no user
        // is involved.
        HttpImpl.getInstance(App.getInstance()).getGrantToken(Constant.Authorization, "client_credentials", Constant.CLIENTID,
                Constant.CLIENTPWD, (TokenEntry e, Code c) -> got[0] = e);
        Backend.await("client token", () -> got[0] != null);
        // Overwrites whatever token an earlier test left in the user store.
        App.userDao.setToken((TokenEntry) got[0]);
    }

    /** Buys a product from balance for the logged-in user, through the app's own buy and pay calls. */
    public static void buyWithBalance(int productObjId, double amount, String tradePassword) {
        // the server stops sales from 23:30 to midnight
        if (!Backend.server().now().toLocalTime().isBefore(LocalTime.of(23, 30))) Backend.server().advance(Duration.ofMinutes(31));
        HttpImpl http = HttpImpl.getInstance(App.getInstance());
        // Slot 0 takes the order reply and slot 1 the payment reply; pay can only be sent once
        // slot 0 is filled, because it reads the order.
        final Object[] got = new Object[2];
        http.buy(productObjId, amount, true, 0, "", null, (RechargeEntry e, Code c) -> got[0] = e);
        Backend.await("order", () -> got[0] != null);
        // The order body carries everything pay needs: channel code, order number, channel pay
        // string, trade number and the SMS flag.
        RechargeResponse o = ((RechargeEntry) got[0]).getBody();
        http.pay(o.getPayChannCode(), true, o.getOrderNo(), o.getChannPayStr(), tradePassword, o.getTradeNo(),
                o.isPlatformSms(), 1, null, (PayEntry e, Code c) -> got[1] = e);
        Backend.await("pay", () -> got[1] != null);
        // Any reply code other than 0 fails the calling test here, before any screen is checked.
        assertEquals(0, ((PayEntry) got[1]).getCode());
    }

    @Test
    public void figuresIncomePagesAndGrid() {
        String phone = Backend.newPhone();
        // 1000 in balance and trade password 123456; buying 500 below leaves 500, which is the
        // "500.00" awaited later.
        Backend.server().createUser(phone, "abc123", "123456", 1000);
        Backend.logIn(phone, "abc123");
        buyWithBalance(2001, 500, "123456");
        // Moves the server clock forward two days so that the gain list for the bought product has
        // rows to show.
        Backend.server().advanceDays(2);

        // a tap on the income pages before the assets have come in opens nothing
        FragmentActivity early = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Added without host(), so no idle time passes and the fragment's assets reply has not
        // arrived when its pages are tapped.
        MyFragment waiting = new MyFragment();
        early.getSupportFragmentManager().beginTransaction().add(android.R.id.content, waiting).commitNow();
        // Reads the fragment's private "views" list by reflection and taps every page in it.
        for (View page : ReflectionHelpers.<java.util.List<View>>getField(waiting, "views")) Backend.click(page);
        assertNull(Shadows.shadowOf(early).getNextStartedActivity());

        // A second, fully hosted fragment; it is separate from the waiting one above.
        FragmentActivity a = host(new MyFragment());
        TextView balance = a.findViewById(R.id.balance_tv);
        // Polls until the balance text shows the server's figure, which proves the assets reply
        // was applied.
        Backend.await("assets", () -> balance.getText().toString().equals("500.00"));
        ViewPager pages = a.findViewById(R.id.viewpager);
        // The first pager page's total is kept as text, so it can be compared with both the extra
        // and the detail page.
        String gains = ((TextView) pages.findViewById(R.id.total_tv)).getText().toString();

        Backend.click(pages.getChildAt(0));
        Intent open = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TotalIncomeActivity.class.getName(), open.getComponent().getClassName());
        // The total goes over as string extra "0", unchanged.
        assertEquals(gains, open.getStringExtra("0"));
        TotalIncomeActivity income = Robolectric.buildActivity(TotalIncomeActivity.class, open).setup().get();
        assertEquals(gains, ((TextView) income.findViewById(R.id.money_tv)).getText().toString());
        // The gain list is fetched after the activity starts, so idle time passes first and then
        // the adapter is awaited.
        Backend.idleFor(2000);
        ListView list = income.findViewById(R.id.listview);
        Backend.await("gain list", () -> list.getAdapter() != null);
        // Sums the row gains with BigDecimal. BigDecimal.equals also compares scale, so "12.30"
        // only matches a sum whose scale is also 2.
        BigDecimal sum = BigDecimal.ZERO;
        boolean product = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            GainResponse g = (GainResponse) list.getAdapter().getItem(i);
            sum = sum.add(g.getGains());
            product |= g.getProductName().equals("周盈宝14天");
        }
        assertTrue(product);
        assertEquals(new BigDecimal(gains), sum);
        // Row text format, for example: gains 1.23 shows as "+1.23元".
        assertEquals("+" + ((GainResponse) list.getAdapter().getItem(0)).getGains() + "元",
                ((TextView) list.getChildAt(0).findViewById(R.id.gains_tv)).getText().toString());

        GridView grid = a.findViewById(R.id.gridview);
        // Grid position 1 opens the regular product list.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(RegularListActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Needed before the second grid tap so that the click guard does not swallow it.
        pause();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Position 0 opens no activity and only shows this toast.
        assertEquals("活期产品暂未上线，敬请期待！>_<", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assetsDetailShowsItsExtras() {
        String phone = Backend.newPhone();
        // 800 in balance; withdrawing 300 leaves 500, which matches the two figures checked on the
        // detail page.
        Backend.server().createUser(phone, "abc123", "123456", 800);
        Backend.logIn(phone, "abc123");
        HttpImpl http = HttpImpl.getInstance(App.getInstance());
        final Object[] got = new Object[3];
        // The withdrawal finishes before assets and the withdrawal list are fetched, so both
        // replies include it.
        http.withdraw(300, "123456", (WithdrawEntry e, Code c) -> got[0] = e);
        Backend.await("withdraw", () -> got[0] != null);
        // Both requests go out together, and the await below needs both slots filled.
        http.getMyAssets((MyAssetsEntry e, Code c) -> got[1] = e);
        http.getWithdrawList((WithdrawListEntry e, Code c) -> got[2] = e);
        Backend.await("assets and withdrawals", () -> got[1] != null && got[2] != null);

        // The detail page reads only its extras: the assets body under "0" and the withdrawal list
        // body under "1"; no request is made here.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AssetsDetailActivity.class)
                .putExtra("0", ((MyAssetsEntry) got[1]).getBody()).putExtra("1", ((WithdrawListEntry) got[2]).getBody());
        AssetsDetailActivity detail = Robolectric.buildActivity(AssetsDetailActivity.class, open).setup().get();
        assertEquals("500.00元", ((TextView) detail.findViewById(R.id.balance_tv)).getText().toString());
        assertEquals("300.00元 >", ((TextView) detail.findViewById(R.id.withdrawalamount_tv)).getText().toString());
        // Clears the click guard before the tap on the withdraw row.
        pause();
        Backend.click(detail.findViewById(R.id.withdraw_ll));
        assertEquals(WithdrawingActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
