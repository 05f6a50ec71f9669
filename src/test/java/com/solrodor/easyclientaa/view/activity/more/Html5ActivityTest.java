/*
 * Checks the in-app web page screen under Robolectric. The first test taps the first visible home
 * banner, rebuilds Html5Activity from the captured intent and calls the page's JavaScript bridge
 * by reflection, first logged out and then logged in. The second buys a holding, fetches the user
 * base and the holdings, and opens a contract page to check the cookie set from them. The third
 * hands the image viewer a PNG file and then closes it.
 */
package com.solrodor.easyclientaa.view.activity.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.FixedAssetsListV2Entry;
import com.solrodor.easyclientaa.model.entry.UserBaseEntry;
import com.solrodor.easyclientaa.model.response.FixedAssetsV2Response;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.index.DialogImgActivity;
import com.solrodor.easyclientaa.view.activity.my.InviteActivity;
import com.solrodor.easyclientaa.view.activity.my.RegistActivity;
import com.solrodor.easyclientaa.view.fragment.MyFragmentTest;
import com.solrodor.easyclientaa.widget.MyAdGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import static org.junit.Assert.*;

/** Web pages: the banner opens its page in Html5Activity; the page's JS bridge; the product-page cookie; the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    /**
     * Returns and removes the next intent the activity started, or null when none is left.
     */
    private static Intent next(android.app.Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static void js(Html5Activity page, String method, Object... args) throws Exception {
        Object bridge = Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("jobj");
        Method m = null;
        // getMethods lists only public methods; the last one with a matching name is kept and the
        // argument types are not checked, so bridge methods are told apart by name alone.
        for (Method c : bridge.getClass().getMethods()) if (c.getName().equals(method)) m = c;
        // Without this, invoking a public method whose class is not public, from another package,
        // throws IllegalAccessException.
        m.setAccessible(true);
        m.invoke(bridge, args);
    }

    @Test
    public void bannerOpensItsPageAndTheBridgeNavigates() throws Exception {
        MyFragmentTest.clientToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleFor(2000);
        MyAdGallery<?> gallery = main.findViewById(R.id.image_wall_gallery);
        // Polls, idling 16 ms more each round, until the gallery has at least one child, since
        // child 0 is clicked next.
        Backend.await("banner pages", () -> {
            Backend.idleFor(16);
            return gallery.getChildCount() > 0;
        });
        // the server's first banner has no image, so the gallery starts with its second one
        assertEquals(2, gallery.getAdapter().getCount());
        // Child 0 is the first banner shown; its click must start Html5Activity with the title in
        // extra 0 and the URL in extra 1.
        Backend.click(gallery.getChildAt(0));
        Intent open = next(main);
        assertEquals(Html5Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("新手专享", open.getStringExtra("0"));
        // The expected URL carries the SDK level Robolectric runs under, so it changes with the
        // configured SDK.
        String url = "https://www.client.example/h5_native/newuser.html?from=app&SDKInt=" + android.os.Build.VERSION.SDK_INT;
        assertEquals(url, open.getStringExtra("1"));

        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, open).setup().get();
        assertEquals("新手专享", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(url, Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // setImg must open DialogImgActivity and pass the image address on unchanged in extra 0.
        js(page, "setImg", "https://www.client.example/images/p1.png");
        Intent img = next(page);
        assertEquals(DialogImgActivity.class.getName(), img.getComponent().getClassName());
        assertEquals("https://www.client.example/images/p1.png", img.getStringExtra("0"));
        // not logged in: invite asks for login, register opens
        js(page, "goInvite");
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        js(page, "goRegist");
        assertEquals(RegistActivity.class.getName(), next(page).getComponent().getClassName());
        // goRegist also finishes the page, so a new one is built after logging in.
        assertTrue(page.isFinishing());

        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "abc123");
        Backend.logIn(phone, "abc123");
        // Same intent, now logged in: goInvite opens InviteActivity instead of the login toast,
        // and goIndex goes to MainActivity.
        page = Robolectric.buildActivity(Html5Activity.class, open).setup().get();
        js(page, "goInvite");
        assertEquals(InviteActivity.class.getName(), next(page).getComponent().getClassName());
        js(page, "goIndex");
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void productPageGetsTheHoldingCookie() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "abc123", "123456", 1000);
        Backend.logIn(phone, "abc123");
        MyFragmentTest.buyWithBalance(2001, 300, "123456");
        // Slot 0 takes the user base and slot 1 the holdings; the lambdas write into an array
        // because captured locals must be effectively final.
        final Object[] got = new Object[2];
        HttpImpl.getInstance(App.getInstance()).getUserBase((UserBaseEntry e, com.solrodor.easyclientaa.net.Code c) -> got[0] = e);
        HttpImpl.getInstance(App.getInstance()).fixedAssetsListV2(null, 1, 0, null, (FixedAssetsListV2Entry e, com.solrodor.easyclientaa.net.Code c) -> got[1] = e);
        // Either callback may arrive first; the wait ends only when both slots are filled.
        Backend.await("user base and holdings", () -> got[0] != null && got[1] != null);
        // Done before the activity is built, since the cookie is read right after setup with no
        // wait.
        App.userDao.setUserBase(((UserBaseEntry) got[0]).getBody());
        FixedAssetsV2Response holding = ((FixedAssetsListV2Entry) got[1]).getBody().getFixedAssetsList().get(0);

        String url = "https://www.client.example/h5_native/contract.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Html5Activity.class)
                .putExtra("0", "投资协议").putExtra("1", url).putExtra("2", 100).putExtra("3", holding);
        Robolectric.buildActivity(Html5Activity.class, open).setup();
        String cookie = CookieManager.getInstance().getCookie(url);
        assertTrue(cookie, cookie.contains("amount=" + holding.getAmount()));
        // createTime keeps only the first ten characters of the holding's start date.
        assertTrue(cookie, cookie.contains("createTime=" + holding.getStartDate().substring(0, 10)));
        // The name is matched in percent-encoded UTF-8 form, so the cookie value is URL-encoded.
        assertTrue(cookie, cookie.contains("name=%E6%B5%8B%E8%AF%95%E7%94%A8%E6%88%B7"));
        assertTrue(cookie, cookie.contains("userIdentity=" + Backend.server().user(phone).identity));
    }

    @Test
    public void imageViewerShowsTheImage() throws Exception {
        // A real 7 by 5 PNG on disk lets the width check below prove that this very bitmap was
        // decoded and shown.
        File png = File.createTempFile("img", ".png");
        Bitmap bmp = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DialogImgActivity.class).putExtra("0", "file://" + png.getAbsolutePath());
        DialogImgActivity dialog = Robolectric.buildActivity(DialogImgActivity.class, open).setup().get();
        com.bm.library.PhotoView img = dialog.findViewById(R.id.img);
        // The image loads asynchronously, so the test polls until the drawable is a bitmap of
        // width 7.
        Backend.await("image", () -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 7);
        Backend.click(dialog.findViewById(R.id.close_ll));
        assertTrue(dialog.isFinishing());
    }
}
