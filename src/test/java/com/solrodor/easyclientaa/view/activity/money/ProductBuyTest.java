/*
 * Buys fixed-term products end to end against the stub server: home list, detail page, order form
 * and payment screens, then the server's holdings, trades, balance and remaining quota. The
 * helpers at the top are shared with other tests; they log in, walk the screens through
 * Robolectric's started-intent queue and wait on views or toasts with Backend.await. Each test
 * creates its own user from a fresh phone number, while App.userDao is one store that all tests
 * read and write.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.ProductEntry;
import com.solrodor.easyclientaa.model.entry.RechargeEntry;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.UserInfoEntry;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.stubserver.Store;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.view.activity.my.SetPayPwdActivity;
import com.solrodor.easyclientaa.view.activity.my.UpdatePayPwdActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductBuyTest {
    /**
     * The login password every test user is created with, and the one logIn sends.
     */
    static final String PWD = "abc12345";

    // ---- helpers, also used by the my-package tests ----

    /** Logs the user in and caches the user info, as LoginActivity does. */
    public static void logIn(String phone) {
        Backend.logIn(phone, PWD);
        final UserInfoEntry[] got = new UserInfoEntry[1];
        HttpImpl.getInstance(App.getInstance()).getUserInfo((data, code) -> got[0] = data);
        Backend.await("user info", () -> got[0] != null);
        // Screens that read the cached user info from App.userDao now see this user.
        App.userDao.setUserInfoMsg(got[0].getBody());
    }

    /** The home tab's month row (or, with week, the week tab's row) at position → the detail screen. */
    public static RegularDetilActivity openDetail(boolean week, int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleFor(2100); // the home tab loads 2 s after it starts
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        // The adapter is set once the product list arrives, so this waits for the first server
        // answer.
        Backend.await("home products", () -> rv.getAdapter() != null);
        // zhou_ll switches the list to the week products before the row is clicked.
        if (week) click(main, R.id.zhou_ll);
        Backend.click(row(rv, position));
        RegularDetilActivity detail = (RegularDetilActivity) next(main, RegularDetilActivity.class);
        // The title is filled from the product detail call, so empty text means the detail has not
        // arrived yet.
        Backend.await("detail", () -> ((TextView) detail.findViewById(R.id.title_tv)).getText().length() > 0);
        return detail;
    }

    /** Home row → detail → buy → order form, for a logged-in user. */
    public static CurrentActivity openOrderForm(boolean week) {
        RegularDetilActivity detail = openDetail(week, 0);
        click(detail, R.id.buy_bt);
        return (CurrentActivity) next(detail, CurrentActivity.class);
    }

    /** Asserts the next started activity and builds it. */
    public static Activity next(Activity from, Class<? extends Activity> cls) {
        // Pops the intent, so a later call sees the next started activity; fails with a
        // NullPointerException if nothing was started.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The laid-out row view at position. */
    static View row(RecyclerView rv, int position) {
        // A RecyclerView creates row views only during layout, so each poll measures it 1080 px
        // wide and at most 4000 px high and lays it out until the row at position exists.
        Backend.await("rows", () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            return rv.getChildCount() > position;
        });
        return rv.getChildAt(position);
    }

    /** Clicks like a user: xUtils drops a second @Event click within 300 ms (by the wall clock). */
    public static void click(Activity a, int id) {
        Backend.click(a.findViewById(id));
    }

    static void awaitToast(String prefix) {
        // Matches a prefix because some server messages add details after the fixed text.
        Backend.await("toast " + prefix, () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(prefix));
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    public static void awaitNext(Activity from, Class<? extends Activity> cls) {
        // Peeks instead of popping, so next can still assert and build the same intent afterwards.
        Backend.await(cls.getSimpleName(), () -> Shadows.shadowOf(from).peekNextStartedActivity() != null
                && cls.getName().equals(Shadows.shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- jobs ----

    @Test
    public void detailFromHomeRowShowsCalculatorAndBuysAfterLogin() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, PWD);
        // the session store outlives the app between tests: start as a guest
        TokenEntry token = App.userDao.getToken();
        if (token != null) {
            token.setIs_really(false);
            App.userDao.setToken(token);
        }
        RegularDetilActivity detail = openDetail(false, 0);
        assertEquals("月盈宝180天", text(detail, R.id.title_tv));

        // the calculator popup: 10000 over 180 days at the 6th cycle's rate 8.5%, one cycle less at 8%
        click(detail, R.id.calculator);
        PopupWindow pw = Shadows.shadowOf(App.getInstance()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        View content = pw.getContentView();
        // Worked: 10000 × 8.5% × 180 / 365 = 419.18; one reduce click gives 150 days at 8.0%, so
        // 10000 × 8% × 150 / 365 = 328.77.
        assertEquals("419.18元", ((TextView) content.findViewById(R.id.amount_tv)).getText().toString());
        Backend.click(content.findViewById(R.id.reduce_tv));
        assertEquals("（年利率8.0%）", ((TextView) content.findViewById(R.id.lilv_tv)).getText().toString());
        assertEquals("328.77元", ((TextView) content.findViewById(R.id.amount_tv)).getText().toString());
        pw.dismiss();

        // a term that is not a whole number of cycles steps down to its last full cycle only
        ((com.solrodor.easyclientaa.model.response.ProductResponse) org.robolectric.util.ReflectionHelpers.getField(detail, "productResponse")).setDuration(100);
        click(detail, R.id.calculator);
        View odd = Shadows.shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        // Three reduce clicks; the assertions expect the days to stop at 40 with a rate of 6.0%.
        for (int i = 0; i < 3; i++) Backend.click(odd.findViewById(R.id.reduce_tv));
        assertEquals("40", ((TextView) odd.findViewById(R.id.days_tv)).getText().toString());
        assertEquals("（年利率6.0%）", ((TextView) odd.findViewById(R.id.lilv_tv)).getText().toString());
        Shadows.shadowOf(App.getInstance()).getLatestPopupWindow().dismiss();

        // buy: a guest goes to login first
        click(detail, R.id.buy_bt);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // Pops the LoginActivity intent, so the later next call finds the order form.
        next(detail, LoginActivity.class);

        // Logs in outside the screens; the same detail screen then lets the purchase through.
        logIn(phone);
        click(detail, R.id.buy_bt);
        CurrentActivity form = (CurrentActivity) next(detail, CurrentActivity.class);
        assertEquals("月盈宝180天", text(form, R.id.title_tv));
    }

    @Test
    public void orderFormChecksThenPayByCard() {
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, PWD, null, 300); // card bound, no trade password
        logIn(phone);
        CurrentActivity form = openOrderForm(true); // week row: 周盈宝14天, 6%
        Backend.await("bank limit", () -> form.findViewById(R.id.banklimit_tv).getVisibility() == View.VISIBLE);
        assertEquals("单笔限额5万元，单日限额20万元", text(form, R.id.banklimit_tv));
        // Free quota of product 2001 before buying; the end expects it to drop by exactly the 1000
        // bought.
        double freeBefore = freeAmount(2001);

        RadioButton balance = form.findViewById(R.id.balance_rb);
        // Each pair is an input and the toast it must raise: empty, below 100, not a multiple of
        // 100.
        String[][] refused = {{"", "此项不能为空"}, {"50", "购买金额不能少于100元"}, {"150", "购买金额须为100的整数倍"}};
        for (String[] c : refused) {
            type(form, R.id.money_et, c[0]);
            click(form, R.id.buy_bt);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused inputs may start a screen.
        assertEquals(null, Shadows.shadowOf(form).getNextStartedActivity());
        // within the balance, paying from it needs a trade password first
        type(form, R.id.money_et, "200");
        // 200 fits the 300 balance, so the balance option stays enabled and chosen.
        assertTrue(balance.isEnabled() && balance.isChecked());
        click(form, R.id.buy_bt);
        assertEquals("请先设置交易密码", ShadowToast.getTextOfLatestToast());
        assertEquals(SetPayPwdActivity.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // over the balance the card is forced; the server refuses more than the free amount
        type(form, R.id.money_et, "1000");
        // 1000 is above the 300 balance, so balance is disabled and the card option is checked.
        assertTrue(!balance.isEnabled() && ((RadioButton) form.findViewById(R.id.bank_rb)).isChecked());
        // Worked: 1000 × 6% × 14 / 365 = 2.30.
        assertEquals("预计到期收益2.30元", text(form, R.id.plan_gian_tv));
        // 2000000 passes the form's checks but exceeds the product's free quota, so the refusal
        // comes from the server.
        type(form, R.id.money_et, "2000000");
        click(form, R.id.buy_bt);
        awaitToast("剩余可购买额度不足");

        type(form, R.id.money_et, "1000");
        click(form, R.id.buy_bt);
        awaitNext(form, DialogBuyActivity.class);
        DialogBuyActivity pay = (DialogBuyActivity) next(form, DialogBuyActivity.class);
        // The code button is disabled once the pay screen has requested a code, so the server has
        // one to read next.
        Backend.await("pay sms", () -> !pay.findViewById(R.id.getcode).isEnabled());
        String code = Backend.server().lastSms(phone);
        // Changes only the first digit, so the code keeps its length but cannot match.
        type(pay, R.id.smscode_et, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        click(pay, R.id.buy_bt);
        awaitToast("验证码错误");
        type(pay, R.id.smscode_et, code);
        click(pay, R.id.buy_bt);
        awaitNext(pay, BuySuccessActivity.class);
        BuySuccessActivity done = (BuySuccessActivity) next(pay, BuySuccessActivity.class);
        Backend.await("receipt", () -> text(done, R.id.money_tv).contains("1000"));
        assertEquals("年化利率：6.0%", text(done, R.id.lilv_tv));
        assertEquals("到期收益：2.30元", text(done, R.id.gain_tv));

        // the server: order paid, holding and trade record made, free amount lowered, balance kept
        assertEquals(1, Backend.server().holdings(phone).size());
        assertEquals(0, Backend.server().holdings(phone).get(0).amount.compareTo(new BigDecimal("1000")));
        Store.Trade t = Backend.server().trades(phone).get(Backend.server().trades(phone).size() - 1);
        assertEquals("周盈宝14天", t.productName);
        assertEquals(0, t.bankAmount.compareTo(new BigDecimal("1000")));
        // Compared as doubles with a 0.001 tolerance.
        assertEquals(freeBefore - 1000, freeAmount(2001), 0.001);
        // The card paid, so the 300 balance is untouched.
        assertEquals(0, Backend.server().user(phone).balance.compareTo(new BigDecimal("300")));
    }

    @Test
    public void couponThenPayFromBalanceWithChangedTradePassword() {
        String phone = Backend.newPhone();
        // Trade password 123456 and a 5000 balance, enough to pay 1000 from the balance.
        Backend.server().createUser(phone, PWD, "123456", 5000);
        logIn(phone);
        CurrentActivity form = openOrderForm(false); // month row: 月盈宝180天
        // This hint appears once the coupon state has loaded with nothing picked.
        Backend.await("coupon state", () -> text(form, R.id.addlilv_title_tv).equals("请选择加息券"));

        // pick the register coupon (+1%, from 1000); picked again, its row shows checked
        SelAddLilvActivity sel = pickCoupon(form);
        Backend.click(row((RecyclerView) sel.findViewById(R.id.recycler_view), 0));
        // Robolectric does not carry results between separately built activities, so the picker's
        // result intent is delivered to the form by hand.
        Shadows.shadowOf(form).receiveResult(sel.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(sel).getResultIntent());
        assertEquals("加息+1.0%", text(form, R.id.addlilv_title_tv));
        sel = pickCoupon(form);
        assertTrue(((CheckBox) row((RecyclerView) sel.findViewById(R.id.recycler_view), 0).findViewById(R.id.cb)).isChecked());

        type(form, R.id.money_et, "1000");
        // Worked: the +1% coupon on 1000 over 180 days adds 1000 × 1% × 180 / 365 = 4.93.
        assertEquals("加息再增收4.93元", text(form, R.id.addlilv_plan_gain_tv));
        assertTrue(((RadioButton) form.findViewById(R.id.balance_rb)).isChecked());
        click(form, R.id.buy_bt);
        awaitNext(form, DialogUseBalanceBuyActivity.class);
        DialogUseBalanceBuyActivity pay = (DialogUseBalanceBuyActivity) next(form, DialogUseBalanceBuyActivity.class);
        GridPasswordView grid = pay.findViewById(R.id.pswview);
        ((EditText) grid.getChildAt(0)).setText("654321");
        awaitToast("交易密码错误");
        // A refused password clears the grid for another try.
        assertEquals("", grid.getPassWord());

        // forgotten: change it with the ID number and an SMS code, then pay with the new one
        click(pay, R.id.forgetpwd);
        UpdatePayPwdActivity change = (UpdatePayPwdActivity) next(pay, UpdatePayPwdActivity.class);
        click(change, R.id.getcode);
        awaitToast("发送成功");
        type(change, R.id.smscode_et, Backend.server().lastSms(phone));
        type(change, R.id.paypwd_et, "246810");
        // An identity number that does not match the bound card.
        type(change, R.id.cardid_et, "110101199001019999");
        click(change, R.id.sure_bt);
        awaitToast("身份证号与绑卡信息不一致");
        type(change, R.id.cardid_et, Backend.server().user(phone).identity);
        click(change, R.id.sure_bt);
        awaitToast("修改成功！");
        assertTrue(change.isFinishing());
        ((EditText) grid.getChildAt(0)).setText("246810");
        awaitNext(pay, BuySuccessActivity.class);
        // 5000 − 1000 = 4000, read from the app's cached user info.
        assertEquals(4000, App.userDao.getUserInfoMsg().getBalance(), 0.001);
        BuySuccessActivity done = (BuySuccessActivity) next(pay, BuySuccessActivity.class);
        Backend.await("receipt", () -> text(done, R.id.add_lilv_tv).equals("+1.0%"));

        assertEquals(0, Backend.server().user(phone).balance.compareTo(new BigDecimal("4000")));
        // assertEquals on BigDecimal also compares scale, so the rate must be stored as 1.0 with
        // one decimal.
        assertEquals(new BigDecimal("1.0"), Backend.server().holdings(phone).get(0).couponRate);

        // the server refuses paying more than the balance from it
        final RechargeEntry[] got = new RechargeEntry[1];
        // 4100 is more than the 4000 left after the 1000 purchase.
        HttpImpl.getInstance(App.getInstance()).buy(3001, 4100, true, 0, "月盈宝180天", null, (data, code) -> got[0] = data);
        Backend.await("buy", () -> got[0] != null);
        assertEquals("账户余额不足", got[0].getMsg());
    }

    @Test
    public void newUserDetailAndSimpleCalculatorKeepWorking() {
        // Extra "0" carries the product id, here 1001.
        Intent intent = new Intent(App.getInstance(), NewUserRegularDetilActivity.class).putExtra("0", 1001);
        NewUserRegularDetilActivity detail = Robolectric.buildActivity(NewUserRegularDetilActivity.class, intent).setup().get();
        Backend.await("detail", () -> text(detail, R.id.title_tv).equals("新手专享7天"));
        click(detail, R.id.calculator);
        CalculatorActivity calc = (CalculatorActivity) next(detail, CalculatorActivity.class);
        assertEquals("10.00%", text(calc, R.id.lilv_tv));
        type(calc, R.id.day_et, "7");
        type(calc, R.id.money_et, "10000");
        click(calc, R.id.compute);
        // Worked: 10000 × 10% × 7 / 365 = 19.18.
        assertEquals("19.18", text(calc, R.id.money_tv));
    }

    /** Order form's coupon row → SelAddLilvActivity with its rows loaded. */
    static SelAddLilvActivity pickCoupon(CurrentActivity form) {
        click(form, R.id.addlilv_ll);
        // The for-result record is dropped; the intent to build is taken from the plain
        // started-activity queue on the next line.
        Shadows.shadowOf(form).getNextStartedActivityForResult();
        Intent intent = Shadows.shadowOf(form).getNextStartedActivity();
        SelAddLilvActivity sel = Robolectric.buildActivity(SelAddLilvActivity.class, intent).setup().get();
        // Waits until the first coupon row is laid out, so callers can click or inspect it at
        // once.
        row((RecyclerView) sel.findViewById(R.id.recycler_view), 0);
        return sel;
    }

    static double freeAmount(int productObjId) {
        final ProductEntry[] got = new ProductEntry[1];
        // Returns the product's remaining free amount, read before and after a purchase to measure
        // the drop.
        HttpImpl.getInstance(App.getInstance()).getProductDetail(productObjId, -1, (data, code) -> got[0] = data);
        Backend.await("product", () -> got[0] != null);
        return got[0].getBody().getFreeAmount();
    }
}
