/*
 * Builds AboutUsActivity under Robolectric, clicks its phone row and then its site row, and checks
 * the action and data of the intent each click starts.
 */
package com.solrodor.easyclientaa.view.activity.more;

import com.solrodor.easyclientaa.Backend;
import android.content.Intent;

import com.solrodor.easyclientaa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.solrodor.easyclientaa.view.fragment.MyFragmentTest.pause;
import static org.junit.Assert.assertEquals;

/** About us (opened by nothing): the phone row dials, the site row opens the browser. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void rowsDialAndBrowse() {
        // setup() runs the lifecycle through resume, so the rows exist with their click listeners
        // before they are looked up.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        pause();
        Backend.click(about.findViewById(R.id.call_ll));
        // getNextStartedActivity removes the intent it returns, so reading it right after each
        // click pairs each intent with the row that started it.
        Intent dial = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        pause();
        Backend.click(about.findViewById(R.id.url_ll));
        Intent web = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.app.example", web.getDataString());
    }
}
