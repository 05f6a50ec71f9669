/*
 * Covers the account tab's money screens: total assets with its pie, a product row leading to its
 * holdings, my investments by state with the redeem reminder dialog, the sources of gains, and the
 * experience money. Each test makes a user through newUser, buys on the stub server and moves the
 * server's days forward, and only then opens MainActivity on tab 1 through accountTab, so the
 * screens load figures that are already settled. The helpers follow, row, text and page open the
 * next screen from the intent its parent started and read laid-out RecyclerView rows.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.response.FixedAssetsV2Response;
import com.solrodor.easyclientaa.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    /** A user with a card, trade password 123456 and 10000 balance, logged in, on the account tab. */
    public static MainActivity accountTab(String phone) {
        Backend.logIn(phone, "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setTab(1) switches to the account tab without a tap.
        main.setTab(1);
        // Ready only once the list exists with its adapter and the user info is cached, so callers
        // can read figures at once.
        Backend.await("account figures", () -> main.findViewById(R.id.recycler_list) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_list)).getAdapter() != null && App.userDao.getUserInfoMsg() != null);
        return main;
    }

    /** Also sets the server clock to a morning (sales stop at 23:30, redeeming at 15:00). */
    public static String newUser() {
        morning();
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "abc123", "123456", 10000);
        return phone;
    }

    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Takes the next intent the screen started, asserts its target and builds that activity
        // from it, so the extras arrive as they would in the app.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The row at this position of a RecyclerView, laid out. */
    public static View row(RecyclerView rv, int position) {
        Backend.await("row " + position, () -> {
            // Each poll forces a measure at a fixed 1080 px width with unbounded height, then a
            // layout at that height, so rows are bound without a screen height cutting the list
            // off.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Week product only: the month group (no amount) comes first in the list, so row 0 is list index 1. */
    @Test
    public void totalAssetsPieAndRowOpenTheRightProduct() {
        String phone = newUser();
        // From 10000, buying 1000 of product 2001 leaves a 9000 balance: the pie's total is
        // 10000.00, with slices of 9000 and 1000.
        Backend.server().buy(phone, 2001, 1000);
        MainActivity main = accountTab(phone);
        Backend.click(main.findViewById(R.id.totalAssets_rl));
        TotalAssetsActivity total = follow(main, TotalAssetsActivity.class);
        PieChart pie = total.findViewById(R.id.pie);
        Backend.await("pie", () -> pie.getCenterText().toString().endsWith("10000.00"));
        PieDataSet slices = pie.getData().getDataSet();
        assertEquals(2, slices.getValues().size());
        assertEquals(9000f, slices.getValues().get(0).getValue(), 0.01);
        assertEquals(1000f, slices.getValues().get(1).getValue(), 0.01);
        assertEquals("9000.00", text(total, R.id.balance_tv));

        View row = row((RecyclerView) total.findViewById(R.id.recycler_view), 0);
        assertEquals("1000.00", text(row, R.id.number_tv));
        ImageView icon = row.findViewById(R.id.iv);
        // The row's icon takes slice 1's color, tying the row to its pie slice.
        assertEquals((int) slices.getColors().get(1), ((ColorDrawable) icon.getDrawable()).getColor());
        Backend.click(row);
        Intent next = Shadows.shadowOf(total).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("1", -1));
        // Built from the row's intent, the list opens with three tabs and the 周盈宝 tab selected.
        AnotherRegularListActivity list = Robolectric.buildActivity(AnotherRegularListActivity.class, next).setup().get();
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertTrue(tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString().startsWith("周盈宝"));
    }

    /** The page (after its 2 s delay) of the tab in view, laid out. */
    public static View page(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // 2100 ms covers the 2 s delay with 100 ms to spare before the current fragment's view is
        // read.
        Backend.idleFor(2100);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void productRowListsItsHoldings() {
        String phone = newUser();
        Backend.server().buy(phone, 2001, 1000);
        Backend.server().buy(phone, 2002, 500);
        // One day later the holdings have earnings; the row sums both buys, 1000 + 500 = 1500.00.
        Backend.server().advanceDays(1);
        MainActivity main = accountTab(phone);
        View row = row((RecyclerView) main.findViewById(R.id.recycler_list), 0);
        assertTrue(text(row, R.id.amount_tv).endsWith(" 1500.00"));
        Backend.click(row);
        AnotherRegularListActivity list = follow(main, AnotherRegularListActivity.class);
        View page = page(list);
        Backend.await("header", () -> text(page, R.id.title_tv).contains("1500.00"));
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        // The later purchase, product 2002, is listed first; row 1 is the 1000 bought in 2001, the
        // first of the server's holdings, which its click opens.
        assertEquals("周盈宝28天", text(row(rv, 0), R.id.title_tv));
        assertEquals("周盈宝14天", text(row(rv, 1), R.id.title_tv));
        assertEquals("持仓收益0.16元", text(row(rv, 1), R.id.gains_tv));
        Backend.click(row(rv, 1));
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(Backend.server().holdings(phone).get(0).id,
                (int) ((FixedAssetsV2Response) detail.getSerializableExtra("0")).getFixedAssetId());
    }

    private static void morning() {
        // At 14:00 or later the clock moves forward 34 - hour hours, to 10 o'clock the next day,
        // e.g. 22:15 + 12 h = 10:15; earlier hours stay as they are, before the 15:00 redeem
        // cutoff.
        int hour = Backend.server().now().getHour();
        if (hour >= 14) Backend.server().advance(Duration.ofHours(34 - hour));
    }

    @Test
    public void myInvestmentsByStateWithTheRedeemReminder() {
        String phone = newUser();
        Backend.server().buy(phone, 3001, 2000);
        Backend.server().buy(phone, 2001, 1000);
        // After 30 days the 14-day week holding has ended while the 180-day month holding runs on,
        // so the totals count only its 2000.
        Backend.server().advanceDays(30);
        MainActivity main = accountTab(phone);
        Backend.click(main.findViewById(R.id.myregular_rl));
        RegularListActivity regular = follow(main, RegularListActivity.class);
        Backend.await("totals", () -> text(regular, R.id.total_assets_tv).equals("2000.00"));
        // Opening the list shows the reminder dialog, which names the 15:00 redeem cutoff.
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) reminder.findViewById(R.id.dialog_content_tv)).getText().toString().contains("15:00前"));
        ((CheckBox) reminder.findViewById(R.id.dialog_cb)).setChecked(true);
        Backend.click(reminder.findViewById(R.id.dialog_ok_bt));
        // Ticking don't show again and confirming stores "0" in userDao.
        Backend.await("don't show again kept", () -> "0".equals(App.userDao.getIsShowDialog()));

        TabLayout tabs = regular.findViewById(R.id.tabLayout);
        // For each tab, the first row's title and state: the month holding is redeemable in tabs 0
        // and 1, and the ended week holding is in tab 2.
        String[][] expected = {{"月盈宝180天", "可赎回"}, {"月盈宝180天", "可赎回"}, {"周盈宝14天", "已结束"}};
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            RecyclerView rv = page(regular).findViewById(R.id.recycler_view);
            View first = row(rv, 0);
            assertEquals(expected[i][0], text(first, R.id.title_tv));
            assertEquals(expected[i][1], text(first, R.id.state_tv));
            // Row 1 of every tab is the no-more footer, so each tab holds a single holding.
            assertTrue(text(row(rv, 1), R.id.nomore_tv).length() > 0);
        }
        // Tab 2 is still selected after the loop, so this reads the ended holding's actual
        // earnings.
        assertEquals("实际收益2.30元", text(row((RecyclerView) page(regular).findViewById(R.id.recycler_view), 0), R.id.gains_tv));

        int shown = ShadowDialog.getShownDialogs().size();
        Backend.click(main.findViewById(R.id.myregular_rl));
        RegularListActivity again = follow(main, RegularListActivity.class);
        Backend.await("totals again", () -> text(again, R.id.total_assets_tv).equals("2000.00"));
        // Reopening the list must show no new dialog, because don't show again was kept.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Week 1000 and month 2000 bought (the first buy starts the 5000 experience money), two days earned. */
    private static String twoDaysOfGains() {
        String phone = newUser();
        Backend.server().buy(phone, 2001, 1000);
        Backend.server().buy(phone, 3001, 2000);
        Backend.server().advanceDays(2);
        return phone;
    }

    @Test
    public void sourcesOfGains() {
        MainActivity main = accountTab(twoDaysOfGains());
        Backend.click(main.findViewById(R.id.yesterdayGains_rl));
        GainsFromActivity gains = follow(main, GainsFromActivity.class);
        PieChart yesterday = gains.findViewById(R.id.pie1), total = gains.findViewById(R.id.pie2);
        // The total 3.18 is the sum of the three rows below, 0.33 + 0.66 + 2.19.
        Backend.await("gains", () -> total.getCenterText().toString().equals("历史累计收益\n3.18"));
        assertEquals("昨日收益\n1.59", yesterday.getCenterText().toString());
        String[][] rows = {{"周盈宝14天", "0.33"}, {"月盈宝180天", "0.66"}, {"理财金", "2.19"}};
        RecyclerView list = gains.findViewById(R.id.recycler_view2);
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(row(list, i), R.id.title_tv));
            assertEquals(rows[i][1], text(row(list, i), R.id.number_tv));
            // Each row's number must equal the total pie's slice at the same index.
            assertEquals(Float.parseFloat(rows[i][1]), total.getData().getDataSet().getValues().get(i).getValue(), 0.001);
        }
        assertEquals("1.09", text(row((RecyclerView) gains.findViewById(R.id.recycler_view1), 2), R.id.number_tv));
    }

    @Test
    public void experienceMoney() {
        MainActivity main = accountTab(twoDaysOfGains());
        // The 2.19 here matches the experience money row in the sources of gains.
        assertEquals("持仓收益2.19", text(main, R.id.financialcapital_tv));
        Backend.click(main.findViewById(R.id.financialcapital_ll));
        FinancialCapitalActivity capital = follow(main, FinancialCapitalActivity.class);
        RecyclerView list = capital.findViewById(R.id.recycler_view);
        Backend.await("experience money", () -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals("理财金5000元", text(row, R.id.title_tv));
        // On 5000 of experience money, the row shows 3.29 due at maturity and 2.19 earned so far,
        // with the total gains line hidden.
        assertEquals("到期收益：3.29元", text(row, R.id.gain_tv));
        assertEquals("持仓收益2.19元", text(row, R.id.currentgains_tv));
        assertEquals(View.GONE, capital.findViewById(R.id.totalgains_tv).getVisibility());
    }
}
