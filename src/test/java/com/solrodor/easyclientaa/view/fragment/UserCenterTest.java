/*
 * Robolectric tests of UserCenterTest's fragment, UserCenterFragment, against the test Backend's
 * server. The first test logs in through Screens.myTab and waits for the balance text. It checks
 * the other figures and the grid badges. Then it changes the balance on the server and runs a
 * pull-to-refresh by hand, waiting for the spinner to stop. The second test hosts the fragment
 * without any idle time, before its replies arrive. It checks that the recharge and withdraw taps
 * start nothing at that point. After waiting for the user info, it repeats the check with a fresh
 * fragment.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.math.BigDecimal;

import static com.solrodor.easyclientaa.view.activity.my.Screens.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Reads a TextView's current text as a String, throwing ClassCastException if the id names
     * some other kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersFiguresAndReloadsThemOnPull() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1", "123456", 1000.0);
        MainActivity main = myTab(phone, "secret1").get();
        View tab = main.findViewById(R.id.swipe_container);
        // The balance text is the signal that the assets reply has been applied; the other figures
        // are then read without waiting.
        Backend.await("assets", () -> text(tab, R.id.balance_tv).equals("余额 1000.00"));
        // The not-logged-in panel must be gone once a user is signed in.
        assertEquals(View.GONE, tab.findViewById(R.id.nologin_rl).getVisibility());
        assertEquals("资产 1000.00", text(tab, R.id.total_assets_tv));
        assertEquals("历史累计收益 0.00", text(tab, R.id.totalGains_tv));
        assertEquals("昨日收益 0.00", text(tab, R.id.yesterdayGains_tv));
        assertEquals("0笔投资计息中", text(tab, R.id.fixcount_tv));
        RecyclerView grid = tab.findViewById(R.id.recycler_view);
        // The grid tile at adapter position 1 carries a badge count of "2".
        View giftTile = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", text(giftTile, R.id.num_tv));

        // Changes the balance only on the server, so the screen shows the new figure only after a
        // reload.
        Backend.server().user(phone).balance = new BigDecimal("1500.00");
        SwipeRefreshLayout pull = (SwipeRefreshLayout) tab;
        // Calling onRefresh directly does not show the spinner, so it is set first; the await
        // below relies on the fragment clearing it when the reload is done.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentByTag("1")).onRefresh();
        Backend.idleFor(2000);
        Backend.await("reload", () -> !pull.isRefreshing());
        assertEquals("余额 1500.00", text(tab, R.id.balance_tv));
        assertEquals("资产 1500.00", text(tab, R.id.total_assets_tv));
        assertEquals("2", text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.num_tv));
        // The tile at position 0 shows no badge.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.num_rl).getVisibility());
    }

    @Test
    public void rechargeAndWithdrawWaitForTheUserInfoAndAssets() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "secret1", "123456", 1000.0);
        Backend.logIn(phone, "secret1");
        // Neither reply is in yet, so neither tap may start an activity.
        FragmentActivity first = opened();
        Backend.click(first.findViewById(R.id.recharge_ll));
        Backend.click(first.findViewById(R.id.withdraw_ll));
        assertNull(Shadows.shadowOf(first).getNextStartedActivity());

        // The user info stored by the first fragment's request is now present.
        Backend.await("user info", () -> App.userDao.getUserInfoMsg() != null);
        // A fresh fragment gets its assets reply only later, so even with the user info stored,
        // withdraw still starts nothing.
        FragmentActivity second = opened();
        Backend.click(second.findViewById(R.id.withdraw_ll));
        assertNull(Shadows.shadowOf(second).getNextStartedActivity());
    }

    /** The tab just opened: its requests are sent, and no reply is in yet. */
    private static FragmentActivity opened() {
        // Unlike MyFragmentTest.host, no idle time and no click reset follow, so the fragment is
        // caught before any reply is handled.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commitNow();
        return a;
    }
}
