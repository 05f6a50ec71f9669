package com.solrodor.easyclientaa;

import android.os.Looper;

import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.stubserver.StubServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: one replacement server per test JVM, with the app's address setting pointed at
 * it before Constant is first read, and waits that let the app's requests and main-thread work run.
 */
public final class Backend {
    private static StubServer server;
    private static final AtomicInteger phones = new AtomicInteger(1000);

    private Backend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("easyclient.url", server.url());
            System.setProperty("easyclient.log.url", server.url());
        }
        return server;
    }

    /** A fresh, unregistered mobile number. */
    public static String newPhone() {
        return "139" + String.format("%08d", phones.incrementAndGet() + (System.nanoTime() % 90000) * 1000);
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the app's clock on, running what falls due (delayed posts, count-downs). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A tap as a user makes it. xUtils drops an @Event click that comes within 300 ms (wall clock)
     * of the one before; a person's taps are further apart, so the last click's time is cleared first.
     */
    public static void click(android.view.View view) {
        allowClick();
        view.performClick();
    }

    /** Clears xUtils' last click time, for a tap that goes through another path than click(View). */
    public static void allowClick() {
        try {
            java.lang.reflect.Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")
                    .getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs a server user in through the app's own token call and stores the token as the app does. */
    public static void logIn(String phone, String password) {
        final Object[] got = new Object[2];
        HttpImpl.getInstance(App.getInstance()).getGrantToken(Constant.Authorization, Constant.GRANT_TYPE_PASSWORD,
                phone, password, (TokenEntry data, Code code) -> {
                    got[0] = data;
                    got[1] = code;
                });
        await("token", () -> got[1] != null);
        TokenEntry token = (TokenEntry) got[0];
        token.setIs_really(true);
        App.userDao.setToken(token);
        App.userDao.setUsername(phone);
    }
}
