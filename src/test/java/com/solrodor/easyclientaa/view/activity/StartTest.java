/*
 * Covers how the splash screen routes and what the home tab shows. With no "isfirst" preference,
 * WelcomeActivity leads to GuideActivity, whose go button opens MainActivity. With "isfirst" set,
 * it goes straight to MainActivity after between 2900 and 3100 ms. The home-tab test first buys
 * through the app's own Http calls as a logged-in user, then logs out and checks that MainActivity
 * shows the stub server's product groups, figures, notices and banners. It also checks that the
 * notice ticker stops when the screen is destroyed.
 */
package com.solrodor.easyclientaa.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.PayEntry;
import com.solrodor.easyclientaa.model.entry.RechargeEntry;
import com.solrodor.easyclientaa.model.entry.SystemInformationEntry;
import com.solrodor.easyclientaa.net.http.Http;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.stubserver.StubServer;
import com.solrodor.easyclientaa.utils.PreferenceUtils;
import com.solrodor.easyclientaa.widget.AutoTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchGoesThroughTheGuideToMain() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances past the splash delay, so WelcomeActivity has started its next screen and
        // finished itself.
        Backend.idleFor(3100);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().visible().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        ViewGroup strip = guide.findViewById(R.id.viewpagertab);
        // Four tab indicators labelled with page numbers; tapping the last one ("4") moves the
        // pager to index 3.
        assertEquals(4, strip.getChildCount());
        assertEquals("4", ((TextView) strip.getChildAt(3)).getText().toString());
        Backend.click(strip.getChildAt(3));
        Backend.idleFor(500);
        assertEquals(3, pager.getCurrentItem());
        Backend.click(guide.findViewById(R.id.go_bt));
        next = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // A stored value of 1 makes the splash skip the guide.
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Checking at 2900 ms and again at 3100 ms pins the splash delay between the two.
        Backend.idleFor(2900);
        assertEquals(null, Shadows.shadowOf(welcome).getNextStartedActivity());
        Backend.idleFor(200);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** The home tab lists the server's products by group and its traded total, which a purchase raises. */
    @Test
    public void homeTabListsTheServersProductsAndFigures() {
        StubServer server = Backend.server();
        String phone = Backend.newPhone();
        // The third argument is the value later passed as the trade password at payment.
        server.createUser(phone, "abc12345", "123456", 5000);
        Backend.logIn(phone, "abc12345");
        // The traded total before the purchase; the home tab should later show it raised by 1000.
        BigDecimal before = new BigDecimal(homeInformation().getBody().getAmount());
        // Places an order for product 3001 paid from balance, then pays it, so the server's traded
        // total grows.
        buyWithBalance(3001, 1000, "123456");
        // Logging out means MainActivity must get its own token. The check below expects a token
        // with is_really false, unlike the one Backend.logIn stores.
        App.userDao.logout();

        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = ctl.get();
        Backend.await("client token", () -> App.userDao.getToken() != null);
        assertFalse(App.userDao.getToken().is_really());
        // The same clock advance used before looking for products elsewhere.
        Backend.idleFor(2100);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        Backend.await("products", () -> list.getAdapter() != null);
        Backend.idleFor(100);
        assertEquals(Arrays.asList("月盈宝180天", "月盈宝360天"), names(list));
        assertEquals("月盈宝", text(main, R.id.yue_tv1));
        assertEquals("6.0~10.0%", text(main, R.id.yue_lilv_tv));
        assertEquals("新手专享", text(main, R.id.seven_title_tv));
        assertEquals("10.0%", text(main, R.id.seven_lilv_tv));
        Backend.await("figures", () -> !text(main, R.id.totalamount_tv).isEmpty());
        // compareTo ignores scale, so "1000" and "1000.00" compare equal. For example, a total of
        // 52000.5 before the purchase must now read 53000.5.
        assertEquals(0, before.add(new BigDecimal(1000)).compareTo(new BigDecimal(text(main, R.id.totalamount_tv))));
        Backend.await("notices, banners, floating window", () -> main.findViewById(R.id.window_iv).isShown()
                && main.findViewById(R.id.automsg_ll).isShown() && main.findViewById(R.id.ad_ll).isShown());
        assertEquals("平台系统升级公告", ((TextView) ((AutoTextView) main.findViewById(R.id.auto_tv)).getCurrentView()).getText().toString());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.ovalLayout)).getChildCount());
        assertEquals("首次购买定期产品后，理财金自动激活并开始计息。", Constant.GiftPackageTabExpMoneyDesc);

        // Switches the product group; the same RecyclerView is reused, so names() reads the new
        // rows.
        Backend.click(main.findViewById(R.id.zhou_ll));
        Backend.idleFor(100);
        assertEquals(Arrays.asList("周盈宝14天", "周盈宝28天"), names(list));
        assertEquals("周盈宝", text(main, R.id.zhou_tv1));

        // the notice ticker stops with the screen
        AutoTextView ticker = main.findViewById(R.id.auto_tv);
        // After destroy the ticker's current text is recorded. Moving the clock 3100 ms must leave
        // it unchanged.
        ctl.pause().stop().destroy();
        String last = ((TextView) ticker.getCurrentView()).getText().toString();
        Backend.idleFor(3100);
        assertEquals(last, ((TextView) ticker.getCurrentView()).getText().toString());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the rows currently attached as children, which are the ones laid out.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        return out;
    }

    /**
     * Calls the app's Http directly, outside any screen. A callback with null data keeps waiting
     * until Backend.await's timeout fails.
     */
    private static SystemInformationEntry homeInformation() {
        final SystemInformationEntry[] got = new SystemInformationEntry[1];
        http().homeInformation((data, code) -> got[0] = data);
        Backend.await("home information", () -> got[0] != null);
        return got[0];
    }

    /**
     * Two steps: buy returns an order whose number is then passed to pay together with the trade
     * password. The final assertion uses the server's Msg as the failure text when the code is not
     * 0.
     */
    private static void buyWithBalance(int productId, double amount, String tradePassword) {
        final RechargeEntry[] order = new RechargeEntry[1];
        http().buy(productId, amount, true, 0, "", null, (data, code) -> order[0] = data);
        Backend.await("order", () -> order[0] != null);
        final PayEntry[] paid = new PayEntry[1];
        http().pay("", true, order[0].getBody().getOrderNo(), "", tradePassword, "", false, 0, null, (data, code) -> paid[0] = data);
        Backend.await("payment", () -> paid[0] != null);
        assertEquals(paid[0].getMsg(), 0, paid[0].getCode());
    }

    private static Http http() {
        return HttpImpl.getInstance(App.getInstance());
    }
}
