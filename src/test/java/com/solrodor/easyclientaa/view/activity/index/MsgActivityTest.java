/*
 * Checks the home tab's notice ticker and the list behind it, using the stub server's two notices.
 * The bar stays hidden until the notices arrive; its TextSwitcher then shows the first notice's
 * title, and tapping the bar opens MsgActivity, whose first row repeats that title with its time
 * and author.
 */
package com.solrodor.easyclientaa.view.activity.index;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.fragment.MyFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Notices: the home tab's ticker shows the server's notice titles; tapping it lists them in MsgActivity. */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    @Test
    public void tickerOpensTheNoticeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab starts loading about 2 s after start, so the clock is moved on first; the
        // await then covers the request itself.
        Backend.idleFor(2000);
        View bar = main.findViewById(R.id.automsg_ll);
        Backend.await("notices", () -> bar.getVisibility() == View.VISIBLE);
        TextSwitcher ticker = main.findViewById(R.id.auto_tv);
        // getCurrentView is the switcher's visible child, holding the first notice's title.
        assertEquals("平台系统升级公告", ((TextView) ticker.getCurrentView()).getText().toString());

        MyFragmentTest.pause();
        Backend.click(bar);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), next.getComponent().getClassName());
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, next).setup().get();
        RecyclerView list = msg.findViewById(R.id.recycler_view);
        // Both stub notices are listed, and the first row is the notice the ticker showed.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("平台系统升级公告", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("2024-03-01 09:30:00", ((TextView) row.findViewById(R.id.time_tv)).getText().toString());
        assertEquals("运营部", ((TextView) row.findViewById(R.id.createBy_tv)).getText().toString());
    }
}
