/*
 * Launches the app from its launcher intent and follows each activity it starts, for at most three
 * hops, until MainActivity appears. Every screen passes through open() and show(), and the shared
 * counter shot orders both the console headers and the PNG file names. On the guide, each later
 * page is captured before its go button is tapped. On MainActivity it waits for the product list,
 * then captures the home tab at the top and again scrolled to the bottom. Nothing is asserted, so
 * a hop that starts nothing simply ends the walk.
 */
package com.solrodor.easyclientaa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.view.activity.GuideActivity;
import com.solrodor.easyclientaa.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README "Start"), not a test: TestApp starts the replacement server on a free
 * loopback port and points the app's address setting at it; the app is then launched from its
 * launcher entry and followed through the splash (and the guide on a first start) to MainActivity.
 * Each screen reached is printed with its visible texts and saved as target/start-<N>-<Activity>.png.
 * Run by name only: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * Count of screens captured so far; show() pre-increments it, so the first capture is number
     * 1.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        // Printed first so the log shows which address the app was pointed at for this run.
        System.out.println("server: " + Constant.APP_URL);
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity screen = open(launch);
        // Moves the app clock past the splash screen's delayed start. StartTest shows that start
        // falls between 2900 and 3100 ms.
        Backend.idleFor(3100);
        // Stops early once MainActivity is reached, or (see the break below) when a screen starts
        // nothing further.
        for (int step = 0; step < 3 && !(screen instanceof MainActivity); step++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            screen = open(next);
            if (screen instanceof GuideActivity) {
                ViewPager pager = screen.findViewById(R.id.viewpager);
                // Starts at 1 because open() has already captured page 0; the label is 1-based, so
                // index 1 prints as "page 2".
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    // Passing false skips the smooth-scroll animation, so the short clock advance
                    // that follows is enough to settle the page.
                    pager.setCurrentItem(page, false);
                    Backend.idleFor(100);
                    show(screen, "GuideActivity page " + (page + 1));
                }
                // Goes through Backend.click so xUtils' 300 ms guard does not drop the tap. The
                // activity it starts is picked up by the next loop pass.
                Backend.click(screen.findViewById(R.id.go_bt));
            }
        }
        if (screen instanceof MainActivity) {
            // Uses the same clock advance that StartTest applies before it looks for products.
            Backend.idleFor(2100);
            // waits (at most 15 s) for the server's product list to arrive
            ViewGroup products = screen.findViewById(R.id.recycler_view);
            // Advances the app clock in 20 ms steps but is bounded by wall-clock time. On timeout
            // it does not fail, so the capture is taken with whatever has loaded, possibly an
            // empty list.
            for (long end = System.currentTimeMillis() + 15000; products.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
                Backend.idleFor(20);
            }
            Backend.idleFor(500);
            show(screen, "MainActivity (home tab, loaded)");
            ScrollView list = screen.findViewById(R.id.scrollview);
            // ScrollView clamps scrollTo to its scroll range, so scrolling by the full content
            // height lands exactly at the end.
            list.scrollTo(0, list.getChildAt(0).getHeight());
            Backend.idleFor(100);
            show(screen, "MainActivity (home tab, scrolled to the end)");
        }
    }

    /**
     * Resolves the activity class named by the intent's component and builds it with that intent.
     * setup().visible() attaches the window, which gives the decor view a size to draw.
     */
    private Activity open(Intent intent) throws IOException {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        // Lets work posted during creation run before the screen is captured.
        Backend.idleFor(50);
        show(a, cls.getSimpleName());
        return a;
    }

    /**
     * Prints the visible texts under a numbered header, then renders the decor view into an ARGB
     * bitmap written as PNG. The name argument only labels the console output; the file name uses
     * the activity's class.
     */
    private void show(Activity a, String name) throws IOException {
        View decor = a.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("== screen " + (++shot) + ": " + name);
        for (String t : texts) System.out.println("   " + t);
        // Bitmap.createBitmap rejects a zero width or height, so a decor view that has not been
        // laid out still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example, the third capture of GuideActivity becomes
        // target/start-3-GuideActivity.png. The target directory must already exist.
        File file = new File("target", "start-" + shot + "-" + a.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file.getPath());
    }

    /**
     * Walks depth-first in child order, so texts come out roughly top to bottom as laid out. A
     * hidden view, or one with no on-screen rectangle, prunes its whole subtree.
     */
    private static void collect(View v, List<String> texts) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines become spaces so that each text occupies one console line.
            texts.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
