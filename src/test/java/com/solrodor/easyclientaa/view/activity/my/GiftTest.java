/*
 * Robolectric tests of the gift-package screens, run against a stub server that each test seeds
 * with users, invitations and first investments before logging in. Every test first empties
 * UtilActivity's static activity stack. It then builds activities, waits for asynchronous loads
 * with Backend.await, and reads labels from tabs, pager pages and list rows. The static helpers
 * tile, page, row, click, text and invest are also imported by InviteTest, so changing their
 * signatures or behaviour affects both classes. Rows only exist once row forces a measure and
 * layout of the list.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.PayEntry;
import com.solrodor.easyclientaa.model.entry.RechargeEntry;
import com.solrodor.easyclientaa.model.response.RechargeResponse;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.stubserver.StubServer;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * The shared stub server from Backend; users created here are the same ones the app later logs
     * in as through Backend.logIn.
     */
    private final StubServer server = Backend.server();

    /**
     * Runs before every test. UtilActivity keeps its activities in a static list that survives
     * between tests, so index 0 is removed until the size reaches zero and no earlier test's
     * screens are left behind.
     */
    @Before
    public void emptyStack() {
        while (UtilActivity.getActivitySize() > 0) UtilActivity.removeActivity(UtilActivity.getActivity(0));
    }

    @Test
    public void giftsFromTheAccountTab() {
        // Fresh numbers, so each run works on its own users in the shared server.
        String me = Backend.newPhone(), friend = Backend.newPhone();
        server.createUser(me, "abc123", "123456", 1000);
        server.createUser(friend, "abc123", "123456", 1000);
        // The invitation is seeded before either investment. The friend's investment then yields
        // the red packet checked on tab 2, and my own investment activates the 理财金 that appears
        // behind the checkbox on tab 0.
        server.invite(me, friend);
        invest(friend);          // my red packet
        invest(me);              // activates my 理财金; my 加息券 stays usable
        // invest logs in as each user in turn, so the session has to be switched back to me after
        // both investments.
        Backend.logIn(me, "abc123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the app config has filled Constant.GiftPackageTabExpMoneyDesc with the
        // expected text, because the tab 0 header asserted below is compared against that field.
        Backend.await("app config", () -> "首次购买定期产品后，理财金自动激活并开始计息。".equals(Constant.GiftPackageTabExpMoneyDesc));
        // Position 1 of the account tab's tile list leads to the gift screen. tile only returns
        // the intent, so the test builds NewGiftActivity from it.
        Intent open = tile(main, 1);
        assertEquals(NewGiftActivity.class.getName(), open.getComponent().getClassName());
        NewGiftActivity gifts = Robolectric.buildActivity(NewGiftActivity.class, open).setup().get();
        TabLayout tabs = gifts.findViewById(R.id.tabLayout);
        // The tab titles gain their counts once the lists load. Only tab 1 is waited on; tabs 0
        // and 2 are asserted straight after without a wait of their own.
        Backend.await("tab counts", () -> tabs.getTabAt(1).getText().toString().equals("加息券 1"));
        // Zero usable, because my only 理财金 was activated by my investment and now counts as used.
        assertEquals("理财金 0", tabs.getTabAt(0).getText().toString());
        assertEquals("现金红包 1", tabs.getTabAt(2).getText().toString());

        // 理财金: nothing usable, the activated one behind the checkbox
        View page = page(gifts, 0);
        assertEquals(Constant.GiftPackageTabExpMoneyDesc, text(page, R.id.head_tv));
        CheckBox cb = page.findViewById(R.id.cb);
        // The checkbox is shown only when there is a used or expired entry. The two trailing
        // spaces are part of the expected label.
        Backend.await("used 理财金", () -> cb.getVisibility() == View.VISIBLE);
        assertEquals("已使用和过期的理财金1张  ", cb.getText().toString());
        RecyclerView used = page.findViewById(R.id.recycler_view2);
        // The used list stays hidden until the checkbox is ticked; the next click toggles it
        // visible.
        assertEquals(View.GONE, used.getVisibility());
        click(cb);
        assertEquals(View.VISIBLE, used.getVisibility());
        assertEquals("5000元", text(row(used, 0), R.id.amount_tv));
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // 现金红包 from the friend's first investment
        page = page(gifts, 2);
        RecyclerView reds = page.findViewById(R.id.recycler_view);
        // The adapter is set only once the list's data has arrived, so a non-null adapter marks
        // the end of the load.
        Backend.await("red packet", () -> reds.getAdapter() != null);
        assertEquals("20.00元", text(row(reds, 0), R.id.amount_tv));

        // 加息券: a usable row leads back to the home tab
        page = page(gifts, 1);
        RecyclerView coupons = page.findViewById(R.id.recycler_view);
        Backend.await("coupon", () -> coupons.getAdapter() != null);
        assertEquals("+1%", text(row(coupons, 0), R.id.amount_tv));
        // Tapping a usable coupon finishes the gift screen and sets the static
        // Constant.isChangeTab and tabPosition so that tab 0 is requested.
        click(row(coupons, 0));
        assertTrue(gifts.isFinishing());
        assertTrue(Constant.isChangeTab);
        assertEquals(0, Constant.tabPosition);

        // the older list shows the same gifts
        GiftActivity old = Robolectric.buildActivity(GiftActivity.class).setup().get();
        RecyclerView all = old.findViewById(R.id.recycler_view);
        Backend.await("all gifts", () -> all.getAdapter() != null);
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("+1%", text(row(all, 1), R.id.amount_tv));
    }

    @Test
    public void expiredCouponsMoveToTheUsedList() {
        String me = Backend.newPhone();
        server.createUser(me, "abc123");
        Backend.logIn(me, "abc123");
        // Moves the stub server's clock 31 days ahead. The new user's coupon is then expired,
        // while tab 0 still counts one 理财金.
        server.advanceDays(31);

        NewGiftActivity gifts = Robolectric.buildActivity(NewGiftActivity.class).setup().get();
        TabLayout tabs = gifts.findViewById(R.id.tabLayout);
        Backend.await("tab counts", () -> tabs.getTabAt(1).getText().toString().equals("加息券 0"));
        assertEquals("理财金 1", tabs.getTabAt(0).getText().toString());

        View page = page(gifts, 1);
        CheckBox cb = page.findViewById(R.id.cb);
        Backend.await("expired coupon", () -> cb.getVisibility() == View.VISIBLE);
        // The usable coupon list is empty; the expired coupon appears only in recycler_view2, with
        // the used-or-expired state text.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(cb);
        assertEquals("已使用或已过期", text(row(page.findViewById(R.id.recycler_view2), 0), R.id.state_tv));

        page = page(gifts, 2);
        TextView none = page.findViewById(R.id.nodata_title);
        // With no red packet, the tab shows its no-data page and title instead of a list.
        Backend.await("no red packet", () -> none.getText().toString().equals("无可用现金红包"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.nodata_page).getVisibility());
    }

    /** Clicks a tile of the account tab and returns the screen it opens. */
    static Intent tile(MainActivity main, int position) {
        main.setTab(1);
        Backend.await("account tab", () -> main.getSupportFragmentManager().findFragmentByTag("1") != null);
        Fragment account = main.getSupportFragmentManager().findFragmentByTag("1");
        click(row(account.getView().findViewById(R.id.recycler_view), position));
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    static View page(NewGiftActivity gifts, int index) {
        ViewPager pager = gifts.findViewById(R.id.viewpager);
        // With smoothScroll false the pager jumps straight to the page. The adapter must be a
        // FragmentPagerAdapter, or the cast below fails.
        pager.setCurrentItem(index, false);
        Backend.await("page " + index, () -> true);
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        return adapter.getItem(index).getView();
    }

    static View row(RecyclerView list, int position) {
        // The list is measured 1080 px wide with unbounded height and then laid out at that size,
        // so that view holders exist for the rows being asserted. Without this pass
        // findViewHolderForAdapterPosition finds nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position was never bound; the message names the row.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** A tap; xUtils drops a click that follows another within 300 ms. */
    static void click(View v) {
        Backend.click(v);
    }

    static String text(View row, int id) {
        // The id must belong to a TextView, or the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user's first investment (100 from the balance in 周盈宝14天), as the order screens send it. */
    static void invest(String phone) {
        // Leaves this phone's user logged in, so callers log the user they need back in
        // afterwards.
        Backend.logIn(phone, "abc123");
        HttpImpl http = HttpImpl.getInstance(App.getInstance());
        // One-element arrays let the callbacks store their results; the awaits then poll those
        // arrays.
        RechargeResponse[] order = new RechargeResponse[1];
        http.buy(2001, 100, true, 0, "周盈宝14天", null, (RechargeEntry e, com.solrodor.easyclientaa.net.Code c) -> order[0] = e.getBody());
        Backend.await("order", () -> order[0] != null);
        PayEntry[] paid = new PayEntry[1];
        // The pay request takes its channel, order number, pay string and trade number from the
        // order body returned by buy, so it can only run after the order callback.
        http.pay(order[0].getPayChannCode(), true, order[0].getOrderNo(), order[0].getChannPayStr(), "123456",
                order[0].getTradeNo(), false, 1, null, (PayEntry e, com.solrodor.easyclientaa.net.Code c) -> paid[0] = e);
        Backend.await("paid", () -> paid[0] != null);
        // Any code other than 0 fails the setup here, before the test reaches the screens.
        assertEquals(0, paid[0].getCode());
    }
}
