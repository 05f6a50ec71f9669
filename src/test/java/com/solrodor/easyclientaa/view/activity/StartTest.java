package com.solrodor.easyclientaa.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchGoesThroughTheGuideToMain() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Backend.idleFor(3100);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await("home products", () -> ((TextView) main.findViewById(R.id.yue_tv1)).getText().length() > 0);
    }
}
