/*
 * Robolectric tests of the IndexFragment and MoneyFragment product lists, run against the test
 * Backend's server with no user logged in. Each test first stores a client token through
 * MyFragmentTest.clientToken. It then hosts the fragment with MyFragmentTest.host and waits for
 * the list adapter. Finally it checks row contents and that tapping a row starts
 * RegularDetilActivity with the product's id. The shared helper rowOpensDetail clicks a row and
 * checks the started intent, so tests must lay out the rows before calling it.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.activity.money.RegularDetilActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.widget.smarttablaout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.solrodor.easyclientaa.view.fragment.MyFragmentTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The older home tabs nothing opens: IndexFragment and MoneyFragment (RegularFragment, CurrentFragment) list the server's products. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeFragmentsTest {

    /**
     * Needs the row to be laid out already, because getChildAt returns null for a row that has no
     * view yet.
     */
    private static void rowOpensDetail(FragmentActivity a, ListView list, int row, int productObjId) {
        // Position and id are both the row index.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent open = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(RegularDetilActivity.class.getName(), open.getComponent().getClassName());
        // Defaults to -1, so a missing int extra "0" fails against any real id.
        assertEquals(productObjId, open.getIntExtra("0", -1));
    }

    @Test
    public void indexListsProductsAndTheTotal() {
        // Replaces any session an earlier test stored, so the product requests go out with a
        // client token.
        MyFragmentTest.clientToken();
        FragmentActivity a = MyFragmentTest.host(new IndexFragment());
        Backend.idleFor(2000);
        ListView list = a.findViewById(R.id.listview);
        // The list and the total-amount strip fill from separate replies, so the wait covers both.
        Backend.await("products and total", () -> list.getAdapter() != null
                && a.findViewById(R.id.totalamount_ll).getVisibility() == View.VISIBLE);
        // A short idle pass lets the list lay out its rows before they are read by index.
        Backend.idleFor(10);
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getChildAt(3);
        // Row 3 is product 3001; its rate is shown as a range, and its duration in days.
        assertEquals("月盈宝180天", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("6.0~8.5%", ((TextView) row.findViewById(R.id.lilv_tv)).getText().toString());
        assertEquals("180天", ((TextView) row.findViewById(R.id.duration_tv)).getText().toString());
        rowOpensDetail(a, list, 3, 3001);

        // The row click just made would otherwise make the next click too soon to count.
        pause();
        Backend.click(a.findViewById(R.id.safe_ll1));
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        // The page title goes in string extra "0", and int extra "2" must be 200.
        assertEquals("国资保障", page.getStringExtra("0"));
        assertEquals(200, page.getIntExtra("2", -1));
    }

    @Test
    public void moneyTabsListRegularProducts() {
        MyFragmentTest.clientToken();
        MoneyFragment money = new MoneyFragment();
        FragmentActivity a = MyFragmentTest.host(money);
        SmartTabLayout tabs = a.findViewById(R.id.viewpagertab);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Exactly two tab views, with the first one labelled 定期 (regular).
        assertEquals(2, tabs.getChildCount());
        assertEquals("定期", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The first tab's text colour must differ from the tab strip's background colour.
        assertNotEquals(((TextView) tabs.getChildAt(0)).getCurrentTextColor(), ((ColorDrawable) tabs.getBackground()).getColor());
        // The regular tab's list sits inside the pager, so it is looked up there after its reply
        // has had time to arrive.
        Backend.idleFor(2000);
        ListView list = pager.findViewById(R.id.listview);
        Backend.await("regular products", () -> list.getAdapter() != null);
        Backend.idleFor(10);
        assertEquals(5, list.getAdapter().getCount());
        // On this tab, row 1 is product 2001.
        rowOpensDetail(a, list, 1, 2001);
        // Tapping the second tab view must move the pager to page 1.
        Backend.click(tabs.getChildAt(1));
        Backend.idleFor(10);
        assertEquals(1, pager.getCurrentItem());
        // The child fragment at index 1 is the one on page 1; it must be a CurrentFragment, and
        // its view must be visible.
        View current = money.getChildFragmentManager().getFragments().get(1).getView();
        assertEquals(CurrentFragment.class, money.getChildFragmentManager().getFragments().get(1).getClass());
        assertEquals(View.VISIBLE, current.getVisibility());
    }
}
