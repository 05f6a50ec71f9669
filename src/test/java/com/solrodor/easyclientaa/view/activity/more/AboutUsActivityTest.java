package com.solrodor.easyclientaa.view.activity.more;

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
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        pause();
        about.findViewById(R.id.call_ll).performClick();
        Intent dial = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        pause();
        about.findViewById(R.id.url_ll).performClick();
        Intent web = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.app.example", web.getDataString());
    }
}
