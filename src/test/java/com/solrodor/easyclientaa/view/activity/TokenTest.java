/*
 * Drives the app against the stub server to check how it reacts when tokens expire on the server
 * and on the device. The first test expires tokens only on the server, so the app still believes
 * it is logged in, and expects each user-only screen to end on LoginActivity with the stored token
 * marked not real. The second test also expires the stored copy through expireLocally, so the
 * splash and main screens refresh it, and then replays an already used refresh token to see it
 * refused. Helpers read the shared App.userDao store and call HttpImpl directly, polling with
 * Backend.await.
 */
package com.solrodor.easyclientaa.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.UserInfoEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.stubserver.StubServer;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.view.activity.my.NewGiftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's token rules as the app meets them: 401 on user-only calls, refresh, one-time refresh tokens. */
@RunWith(RobolectricTestRunner.class)
public class TokenTest {

    @Test
    public void userOnlyCallWithAnExpiredTokenAsksForLogin() {
        StubServer server = Backend.server();
        String phone = Backend.newPhone();
        server.createUser(phone, "abc12345");
        Backend.logIn(phone, "abc12345");
        // Only the server drops the token; the stored copy still looks valid, so the app can learn
        // of the expiry only from the refused call.
        server.expireTokens();

        // FormBaseFragment: the user tab asks for the user's information
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.setTab(1);
        // next pops the started intent, so each poll sees only activities started since the
        // previous poll.
        Backend.await("login screen", () -> next(main, LoginActivity.class));
        assertFalse(App.userDao.getToken().is_really());

        // BaseActivity: the gift tile opens NewGiftActivity, whose gift-tab call is refused as well
        Backend.logIn(phone, "abc12345");
        // The new login stores a fresh token, which is expired on the server again so the gift
        // screen meets the same refusal; idleFor then runs 100 ms of pending main-thread work
        // before the tiles are read.
        server.expireTokens();
        Backend.idleFor(100);
        RecyclerView tiles = main.findViewById(R.id.recycler_view);
        // The tile at index 1 is expected to open NewGiftActivity.
        Backend.click(tiles.getChildAt(1));
        Intent gifts = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewGiftActivity.class.getName(), gifts.getComponent().getClassName());
        Activity giftScreen = Robolectric.buildActivity(NewGiftActivity.class, gifts).setup().get();
        Backend.await("login screen", () -> next(giftScreen, LoginActivity.class));
        assertFalse(App.userDao.getToken().is_really());
    }

    @Test
    public void expiredUserTokenIsRefreshedOnceAndThenLoginIsAsked() {
        StubServer server = Backend.server();
        String phone = Backend.newPhone();
        server.createUser(phone, "abc12345");
        Backend.logIn(phone, "abc12345");

        // splash: an expired user token is refreshed; the server takes the new one for user calls
        TokenEntry first = expireLocally();
        server.expireTokens();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Backend.await("refresh on the splash", () -> !access().equals(first.getAccess_token()));
        assertTrue(App.userDao.getToken().is_really());
        // A user call answered with this user's phone shows the server accepts the refreshed
        // access token.
        assertEquals(phone, userInfo().getBody().getPhone());

        // main screen: the same on resume
        TokenEntry second = expireLocally();
        server.expireTokens();
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await("refresh on the main screen", () -> !access().equals(second.getAccess_token()));
        assertTrue(App.userDao.getToken().is_really());
        assertEquals(phone, userInfo().getBody().getPhone());

        // a refresh token works once: the stale one is refused, the app asks for login and falls back to a client token
        App.userDao.setToken(withExpiry(second, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await("login screen", () -> next(main, LoginActivity.class));
        // Ends once the stored access token is no longer second's, that is, once the app has
        // stored a replacement after the failed refresh.
        Backend.await("client token", () -> !App.userDao.getToken().getAccess_token().equals(second.getAccess_token()));
        assertFalse(App.userDao.getToken().is_really());
        assertEquals(Code.TOKEN_EXPIRED, userInfoCode());
    }

    /**
     * Returns false while no activity is queued, which lets Backend.await poll it until one
     * appears.
     */
    private static boolean next(Activity from, Class<?> cls) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(cls.getName());
    }

    private static String access() {
        return App.userDao.getToken().getAccess_token();
    }

    /** Stores the current token with an expiry in the past, as the app keeps it; returns the token as it was. */
    private static TokenEntry expireLocally() {
        TokenEntry token = App.userDao.getToken();
        // withExpiry returns a copy, so the returned token keeps its original expiry and access
        // token for later comparison.
        App.userDao.setToken(withExpiry(token, 0));
        return token;
    }

    /**
     * Serialises the token to a Gson tree, replaces expires_in and builds a new TokenEntry from
     * it, leaving the argument unchanged.
     */
    private static TokenEntry withExpiry(TokenEntry token, long seconds) {
        Gson gson = new Gson();
        JsonObject o = gson.toJsonTree(token).getAsJsonObject();
        o.addProperty("expires_in", seconds);
        return gson.fromJson(o, TokenEntry.class);
    }

    private static UserInfoEntry userInfo() {
        // Slot 0 holds the response and slot 1 the code; waiting on the code lets the wait end
        // even when the data is null.
        final Object[] got = new Object[2];
        HttpImpl.getInstance(App.getInstance()).getUserInfo((data, code) -> {
            got[0] = data;
            got[1] = code;
        });
        Backend.await("user info", () -> got[1] != null);
        return (UserInfoEntry) got[0];
    }

    private static Code userInfoCode() {
        final Code[] got = new Code[1];
        HttpImpl.getInstance(App.getInstance()).getUserInfo((data, code) -> got[0] = code);
        Backend.await("user info", () -> got[0] != null);
        return got[0];
    }
}
