/*
 * Robolectric tests of the invite screens against the stub server. They cover the invite page's
 * earnings, friend list, latest-reward line, QR code, rules overlay and share actions, plus the
 * detail activity and the two invite fragments hosted in a bare activity, and the web page's
 * script hook that opens the invite screen. Users are seeded and logged in, and each screen load
 * is awaited before any assertion. The helpers for tiles, rows, clicks, text and seeding an
 * investment come from GiftTest. Each test first empties UtilActivity's static stack.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.stubserver.StubServer;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.fragment.Invite1Fragment;
import com.solrodor.easyclientaa.view.fragment.Invite2Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static com.solrodor.easyclientaa.view.activity.my.GiftTest.click;
import static com.solrodor.easyclientaa.view.activity.my.GiftTest.invest;
import static com.solrodor.easyclientaa.view.activity.my.GiftTest.row;
import static com.solrodor.easyclientaa.view.activity.my.GiftTest.text;
import static com.solrodor.easyclientaa.view.activity.my.GiftTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private final StubServer server = Backend.server();

    @Before
    public void emptyStack() {
        while (UtilActivity.getActivitySize() > 0) UtilActivity.removeActivity(UtilActivity.getActivity(0));
    }

    @Test
    public void invitesFromTheAccountTab() throws Exception {
        // investor gets a balance and pay password so it can invest; idle is only registered, so
        // it shows up as not invested.
        String me = Backend.newPhone(), investor = Backend.newPhone(), idle = Backend.newPhone();
        // myId becomes the code parameter of the expected invite link below.
        int myId = server.createUser(me, "abc123").id;
        server.createUser(investor, "abc123", "123456", 1000);
        server.createUser(idle, "abc123");
        server.invite(me, investor);
        server.invite(me, idle);
        invest(investor);
        Backend.logIn(me, "abc123");
        // Keeps the first three digits and everything from index 7 on; for example 12345678901
        // becomes 123****8901.
        String masked = me.substring(0, 3) + "****" + me.substring(7);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = tile(main, 2);
        assertEquals(InviteActivity.class.getName(), open.getComponent().getClassName());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, open).setup().get();
        TextView total = invite.findViewById(R.id.total_red_tv);
        // The 20 comes from the investor's first investment. The list is read right after this
        // wait, without a wait of its own.
        Backend.await("friends", () -> total.getText().toString().equals("已赚20元"));
        RecyclerView friends = invite.findViewById(R.id.recycler_view);
        // The investor is expected in row 0 and the idle friend in row 1.
        assertEquals(2, friends.getAdapter().getItemCount());
        assertEquals("已获得20.00元", text(row(friends, 0), R.id.tv4));
        assertEquals("未投资", text(row(friends, 1), R.id.tv3));
        TextView latest = invite.findViewById(R.id.latest_msg_tv);
        Backend.await("latest reward", () -> latest.getText().toString().equals(masked + "获现金奖励20.00元"));

        // QR code of the invite link
        String link = "https://www.client.example/h5_native/invite.html?code=" + myId + "&device=android";
        // Reads the bitmap behind the QR ImageView and copies its pixels row by row. ZXing then
        // decodes them, and the decoded text must equal the invite link built from myId.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.qrcode_iv)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());

        // rules overlay
        View mask = invite.findViewById(R.id.mask_ll);
        // show_rl opens the rules overlay mask_ll, and close_tv hides it again.
        click(invite.findViewById(R.id.show_rl));
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("好友通过您的邀请注册并首次投资，您可获得20元现金红包。", text(mask, R.id.rule_tv));
        click(invite.findViewById(R.id.close_tv));
        assertEquals(View.GONE, mask.getVisibility());

        // share
        int shared = OnekeyShare.SHARED.size();
        click(invite.findViewById(R.id.wechatfrient_ll));
        click(invite.findViewById(R.id.qq_ll));
        assertEquals(shared + 2, OnekeyShare.SHARED.size());
        Map<String, String> moments = OnekeyShare.SHARED.get(shared);
        // wechatfrient_ll shares to WechatMoments, with the title and the same invite link used
        // for the QR code.
        assertEquals("WechatMoments", moments.get("platform"));
        assertEquals("送你5000元理财金", moments.get("title"));
        assertEquals(link, moments.get("url"));
        assertEquals("QQ", OnekeyShare.SHARED.get(shared + 1).get("platform"));

        // the screens nothing opens yet
        InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class,
                new Intent().putExtra("0", 1)).setup().get();
        // InviteDetailActivity gets extra "0" set to 1; its first row is the investor's reward.
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        Backend.await("detail", () -> list.getAdapter() != null);
        assertEquals("已投资", text(row(list, 0), R.id.tv2));
        assertEquals("奖励20.00元", text(row(list, 0), R.id.tv3));

        // Each fragment is attached through host, then its list is awaited like any other screen.
        View page = host(new Invite1Fragment());
        RecyclerView mine = page.findViewById(R.id.recycler_view);
        Backend.await("invite1", () -> mine.getAdapter() != null);
        assertEquals("奖20.00元", text(row(mine, 0), R.id.tv3));
        page = host(new Invite2Fragment());
        RecyclerView rewards = page.findViewById(R.id.recycler_view);
        Backend.await("invite2", () -> rewards.getAdapter() != null);
        assertEquals(masked, text(row(rewards, 0), R.id.tv1));
        assertEquals("获得奖励20.00元", text(row(rewards, 0), R.id.tv2));
    }

    @Test
    public void noFriendsAndTheWebPagesInviteLink() throws Exception {
        String me = Backend.newPhone();
        server.createUser(me, "abc123");
        // Logs out so the next screen runs as a guest.
        App.userDao.logout();

        // guest (the home screen fetched an app token): the web page's invite link asks for a login
        Robolectric.buildActivity(MainActivity.class).setup();
        // Building MainActivity as a guest leads to an app token; the wait makes sure that token
        // exists before the web page is opened.
        Backend.await("app token", () -> App.userDao.getToken() != null);
        // Extra "0" is the page title and "1" the URL, here the stub server's /h5 page.
        Html5Activity web = Robolectric.buildActivity(Html5Activity.class,
                new Intent().putExtra("0", "邀请").putExtra("1", server.url() + "/h5")).setup().get();
        invite(web);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // As a guest the call only shows a toast and starts nothing.
        assertNull(shadowOf(web).getNextStartedActivity());

        Backend.logIn(me, "abc123");
        // After logging in, the same call on the same page starts InviteActivity.
        invite(web);
        Intent open = shadowOf(web).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), open.getComponent().getClassName());

        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, open).setup().get();
        // Without friends, nodata_ll is shown, foot_ll is hidden and the total reads zero.
        Backend.await("no friends", () -> invite.findViewById(R.id.nodata_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, invite.findViewById(R.id.foot_ll).getVisibility());
        assertEquals("已赚0元", ((TextView) invite.findViewById(R.id.total_red_tv)).getText().toString());
        View page = host(new Invite1Fragment());
        Backend.await("invite1 empty", () -> page.findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE);
    }

    /** Calls the page's goInvite() as its script would. */
    private static void invite(Html5Activity web) throws Exception {
        // Fetches the object the page registered under "jobj" through Robolectric's WebView
        // shadow. goInvite is then looked up by reflection and made accessible so it can be
        // invoked whatever its access level.
        Object js = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("jobj");
        java.lang.reflect.Method m = js.getClass().getDeclaredMethod("goInvite");
        m.setAccessible(true);
        m.invoke(js);
        Backend.await("script call", () -> true);
    }

    private static View host(Fragment fragment) {
        // A plain FragmentActivity serves as host. commitNow adds the fragment synchronously, so
        // its view already exists when it is returned.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }
}
