/*
 * Robolectric tests of money flows reached from the account tab: recharge, withdraw, cancelling a
 * pending withdrawal, paged trade records and the redeem calendar. Each run uses the stub server,
 * whose stored balance, frozen amount, SMS codes and request counts are asserted beside what the
 * screens show. A test logs in a fresh user with a chosen balance through logIn, opens
 * MainActivity on tab 1 through accountTab, and walks on through follow, which builds each next
 * screen from the intent the previous one started. Purchases and withdrawals needed only as setup
 * go straight through HttpImpl. logIn must come before accountTab, since accountTab waits for the
 * phone logIn stored.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.RechargeEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.stubserver.Store;
import com.solrodor.easyclientaa.stubserver.StubServer;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.fragment.BaseRecordFragment;
import com.solrodor.easyclientaa.view.fragment.UserCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recharge, withdraw, pending withdrawals, trade records and the redeem calendar, from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class MoneyInOutTest {
    private final StubServer server = Backend.server();
    /**
     * Set by accountTab on every call, so a test that calls it twice works with the newest
     * MainActivity.
     */
    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;
    /**
     * Set by logIn; accountTab waits until the cached user info carries this phone.
     */
    private String phone;

    @Before
    public void emptyStack() {
        // UtilActivity's stack is static and outlives earlier tests' screens.
        while (UtilActivity.getActivitySize() > 0) UtilActivity.removeActivity(UtilActivity.getActivity(0));
    }

    @Test
    public void rechargeRaisesTheBalanceWithAnSmsConfirmedOrder() {
        logIn(0);
        View tab = accountTab();
        click(tab.findViewById(R.id.recharge_ll));
        RechargeActivity recharge = follow(main, RechargeActivity.class);
        TextView limit = recharge.findViewById(R.id.banklimit_tv);
        // The bank limit text arrives from the server, so it is awaited before the amount is
        // entered.
        Backend.await("bank limit", () -> limit.getText().toString().equals("单笔限额5万元，单日限额20万元"));
        ((EditText) recharge.findViewById(R.id.money_et)).setText("500");
        click(recharge.findViewById(R.id.recharge_bt));
        DialogRechargeActivity dialog = follow(recharge, DialogRechargeActivity.class);
        // Submitting starts an SMS; the dialog is used only once the server has recorded one for
        // this phone.
        Backend.await("sms", () -> server.lastSms(phone) != null);
        EditText sms = dialog.findViewById(R.id.smscode_et);
        sms.setText("000000");
        click(dialog.findViewById(R.id.bt));
        Backend.await("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the dialog open with bt_tv shown, and the server balance stays at
        // zero.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_tv).getVisibility());
        assertEquals(0, server.user(phone).balance.signum());

        sms.setText(server.lastSms(phone));
        click(dialog.findViewById(R.id.bt));
        // The success message appears in a HUD dialog, which shown finds by searching every
        // visible dialog.
        Backend.await("充值成功", () -> shown("充值成功"));
        assertEquals(new BigDecimal("500.00"), server.user(phone).balance);
        assertEquals(500.0, App.userDao.getUserInfoMsg().getBalance(), 0.001);
        // Both screens finish on their own about two seconds after the success message.
        Backend.idleFor(2000);
        assertTrue(dialog.isFinishing() && recharge.isFinishing());

        // The toolbar icon opens the records, and tab 1 there lists recharges only.
        click(recharge.findViewById(R.id.toolbar_right_icon));
        RecordActivity records = follow(recharge, RecordActivity.class);
        RecyclerView list = recordList(records, 1);
        assertEquals("充值", text(list, 0, R.id.title_tv));
        assertEquals("+500.00", text(list, 0, R.id.amount_tv));
    }

    @Test
    public void rechargeRefusedByTheBankLeavesTheBalance() {
        logIn(0);
        click(accountTab().findViewById(R.id.recharge_ll));
        RechargeActivity recharge = follow(main, RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.money_et)).setText("500");
        click(recharge.findViewById(R.id.recharge_bt));
        DialogRechargeActivity dialog = follow(recharge, DialogRechargeActivity.class);
        Backend.await("sms", () -> server.lastSms(phone) != null);
        ((EditText) dialog.findViewById(R.id.smscode_et)).setText(server.lastSms(phone));
        // The bank's answer is held back, so the app has to ask getpaystate. The test waits for at
        // least one such request, then lets the bank refuse, and idles a second per check until
        // the failure toast appears.
        server.bankAnswersLater();
        click(dialog.findViewById(R.id.bt));
        Backend.await("asking", () -> server.hits("/api/financial/getpaystate") > 0);
        server.bankAnswers(false);
        Backend.await("refused", () -> {
            Backend.idleFor(1000);
            return "支付失败".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_tv).getVisibility());
        assertEquals(0.0, App.userDao.getUserInfoMsg().getBalance(), 0.001);
    }

    @Test
    public void rechargeChecksTheAmountAndTheCard() {
        logIn(0);
        click(accountTab().findViewById(R.id.recharge_ll));
        RechargeActivity recharge = follow(main, RechargeActivity.class);
        EditText money = recharge.findViewById(R.id.money_et);
        // Each case sets the text, clicks, and expects the given string resource as the field
        // error with no screen started.
        assertAmountError(recharge, money, R.id.recharge_bt, "", R.string.isneed);
        assertAmountError(recharge, money, R.id.recharge_bt, ".", R.string.nonum);
        assertAmountError(recharge, money, R.id.recharge_bt, "-1", R.string.recharge_money);
        // 50001 is one above the 50000 single-payment limit shown in banklimit_tv, so only a toast
        // appears and nothing is started.
        money.setText("50001");
        click(recharge.findViewById(R.id.recharge_bt));
        Backend.await("over the bank limit", () -> "超过银行卡单笔限额5万元".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(recharge).getNextStartedActivity());

        // A second user created without a card is shown a bind-card prompt, and two seconds later
        // BindCardActivity is started.
        phone = Backend.newPhone();
        server.createUser(phone, "abc123");
        Backend.logIn(phone, "abc123");
        click(accountTab().findViewById(R.id.recharge_ll));
        assertTrue(shown("充值请先关联银行卡"));
        Backend.idleFor(2000);
        assertEquals(BindCardActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawMovesTheAmountToAPendingWithdrawal() {
        logIn(1000);
        click(accountTab().findViewById(R.id.withdraw_ll));
        WithdrawActivity withdraw = follow(main, WithdrawActivity.class);
        ((EditText) withdraw.findViewById(R.id.money_et)).setText("300");
        click(withdraw.findViewById(R.id.withdraw_bt));
        DialogWithdrawActivity dialog = follow(withdraw, DialogWithdrawActivity.class);
        // The password view's first child is an EditText. Typing six digits submits by itself,
        // without clicking any button.
        EditText grid = grid(dialog);
        grid.setText("654321");
        Backend.await("wrong password refused", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password clears the grid and leaves the server balance untouched.
        assertEquals("", grid.getText().toString());
        assertEquals(new BigDecimal("1000.00"), server.user(phone).balance);

        grid.setText("123456");
        Backend.await("withdrawn", () -> Shadows.shadowOf(dialog).peekNextStartedActivity() != null);
        WithdrawSuccessActivity done = follow(dialog, WithdrawSuccessActivity.class);
        assertEquals("300.00", ((TextView) done.findViewById(R.id.amount_tv)).getText().toString());
        Store.User u = server.user(phone);
        // 1000 - 300 = 700 stays in the balance, and the 300 is held as frozen until processed.
        assertEquals(new BigDecimal("700.00"), u.balance);
        assertEquals(new BigDecimal("300.00"), u.frozen);
        assertEquals(700.0, App.userDao.getUserInfoMsg().getBalance(), 0.001);
        click(done.findViewById(R.id.complete_bt));
        // The complete button closes the whole withdraw chain but leaves the main screen open.
        assertTrue(done.isFinishing() && dialog.isFinishing() && withdraw.isFinishing() && !main.isFinishing());
    }

    @Test
    public void withdrawChecksTheAmountAndTheServerTheBalance() {
        logIn(100);
        View tab = accountTab();
        // The server balance drops to 0 while the app still caches 100. Local checks are therefore
        // made against 100, and only the server refuses the withdrawal.
        withdrawNow(100); // from another device: the app still holds a balance of 100
        click(tab.findViewById(R.id.withdraw_ll));
        WithdrawActivity withdraw = follow(main, WithdrawActivity.class);
        EditText money = withdraw.findViewById(R.id.money_et);
        assertAmountError(withdraw, money, R.id.withdraw_bt, "", R.string.isneed);
        assertAmountError(withdraw, money, R.id.withdraw_bt, ".", R.string.nonum);
        assertAmountError(withdraw, money, R.id.withdraw_bt, "-1", R.string.withdraw_money);
        // 100.01 is one cent over the cached balance of 100.
        assertAmountError(withdraw, money, R.id.withdraw_bt, "100.01", R.string.toobig);
        money.setText("100");
        click(withdraw.findViewById(R.id.withdraw_bt));
        DialogWithdrawActivity dialog = follow(withdraw, DialogWithdrawActivity.class);
        grid(dialog).setText("123456");
        Backend.await("over the balance", () -> "提现金额超过账户余额".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(dialog).getNextStartedActivity());

        userCenter().onRefresh(); // the account tab's pull-to-refresh reloads the cached balance
        Backend.idleFor(2000);
        Backend.await("balance 0", () -> App.userDao.getUserInfoMsg().getBalance() == 0);
        money.setText("");
        // With a cached balance of zero, the all-money action only shows a toast and leaves the
        // field empty.
        click(withdraw.findViewById(R.id.allmoney_tv));
        assertEquals("您没有可提现的余额哦", ShadowToast.getTextOfLatestToast());
        assertEquals("", money.getText().toString());
    }

    @Test
    public void cancellingAPendingWithdrawalReturnsTheAmount() {
        logIn(1000);
        withdrawNow(200);
        View tab = accountTab();
        // The tab counts the one pending withdrawal made above.
        assertEquals("1笔待处理", ((TextView) tab.findViewById(R.id.iswithdraw_tv)).getText().toString());
        click(tab.findViewById(R.id.withdraw_ll));
        WithdrawActivity withdraw = follow(main, WithdrawActivity.class);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.over_ll2).getVisibility());
        click(withdraw.findViewById(R.id.over_ll2));
        WithdrawingActivity pending = follow(withdraw, WithdrawingActivity.class);
        RecyclerView list = pending.findViewById(R.id.recycler_view);
        // Waits for exactly one row, the pending withdrawal of 200.
        Backend.await("pending list", () -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("提现200.00元", text(list, 0, R.id.amount_tv));
        View cancel = list.getChildAt(0).findViewById(R.id.cancel_bt);
        // confirm taps the row's cancel button and then the positive button of the newest
        // AlertDialog.
        confirm(cancel);
        Backend.await("cancelled", () -> "已取消提现，200.00元已退回账户余额".equals(ShadowToast.getTextOfLatestToast()));
        Backend.await("reloaded", () -> list.getAdapter().getItemCount() == 0);
        Store.User u = server.user(phone);
        assertEquals(new BigDecimal("1000.00"), u.balance);
        assertEquals(0, u.frozen.signum());

        // The old row's cancel now reaches the server for a withdrawal that is no longer pending,
        // so the server refuses it and the balance stays at 1000.
        confirm(cancel); // the row still on screen before the reload
        Backend.await("not pending", () -> "该提现已处理，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("1000.00"), server.user(phone).balance);
    }

    @Test
    public void tradeRecordsPageAndFilterByTab() {
        logIn(1000);
        // Setup gives 22 records: one recharge, one purchase and 20 withdrawals. That makes a full
        // first page of 20 and a second page of 2.
        buyNow(3001, 100);
        for (int i = 0; i < 20; i++) withdrawNow(1);
        View tab = accountTab();
        RecyclerView tiles = tab.findViewById(R.id.recycler_view);
        // Tile 0 of the account tab's list opens the trade records.
        Backend.click(tiles.findViewHolderForAdapterPosition(0).itemView);
        RecordActivity records = follow(main, RecordActivity.class);
        android.support.design.widget.TabLayout tabs = records.findViewById(R.id.tabLayout);
        String[] titles = {"全部", "充值", "提现", "购买", "赎回"};
        for (int i = 0; i < 5; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        RecyclerView all = recordList(records, 0);
        // The first page holds 20 rows, with the newest withdrawal on top.
        assertEquals(20, all.getAdapter().getItemCount());
        assertEquals("提现", text(all, 0, R.id.title_tv));
        // a page refused when the session ran out is asked for again on the next scroll
        server.expireTokens();
        // Scrolling far down asks for the next page, which the server refuses while the tokens are
        // expired.
        all.scrollBy(0, 100000);
        Backend.idleFor(2000);
        Backend.await("refused page", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Backend.logIn(phone, "abc123");
        // Scrolling up and back down again requests the refused page once more, now with a valid
        // session.
        all.scrollBy(0, -500);
        all.scrollBy(0, 100000);
        Backend.idleFor(2000);
        Backend.await("page 2", () -> all.getAdapter().getItemCount() == 22);
        withdrawNow(5);
        fragment(records, 0).onRefresh(); // pull to refresh
        Backend.idleFor(2000);
        // One more withdrawal makes 23 records, and a refresh resets the list to its first page of
        // 20.
        Backend.await("refreshed", () -> all.getAdapter().getItemCount() == 20);
        all.scrollToPosition(0);
        // Scrolling to the top and idling lets row 0 be bound, since text needs its view holder;
        // the newest withdrawal of 5 then sits on top.
        Backend.idleFor(0);
        assertEquals("-5.00", text(all, 0, R.id.amount_tv));

        // Recharge and purchase have one record each, so 1 row plus the end marker; withdrawals
        // have 21, so a full page of 20 with no marker.
        assertTypes(recordList(records, 1), "充值", 1);
        assertTypes(recordList(records, 2), "提现", 21);
        assertTypes(recordList(records, 3), "购买", 1);
        RecyclerView redeemed = recordList(records, 4);
        // The redeem list's grandparent holds the no-data page, which is shown because nothing has
        // been redeemed.
        assertEquals(View.VISIBLE, ((View) redeemed.getParent().getParent()).findViewById(R.id.nodata_page).getVisibility());
    }

    @Test
    public void redeemCalendarListsRedeemDatesOrLeadsToBuying() {
        logIn(1000);
        click(accountTab().findViewById(R.id.cal_ll));
        CalendarActivity empty = follow(main, CalendarActivity.class);
        Backend.await("no holdings", () -> empty.findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE);
        // Main is paused while the calendar is on top. After the go-buy button finishes the
        // calendar, main resumes on tab 0.
        mainCtl.pause();
        click(empty.findViewById(R.id.gobuy_btn));
        assertTrue(empty.isFinishing());
        mainCtl.resume();
        assertEquals(0, ((android.widget.TabHost) main.findViewById(R.id.tabHost)).getCurrentTab());

        // A purchase of 1000 from the balance gives the calendar one row, dated 30 days after the
        // server clock's current date.
        buyNow(3001, 1000);
        click(accountTab().findViewById(R.id.cal_ll));
        CalendarActivity cal = follow(main, CalendarActivity.class);
        RecyclerView list = cal.findViewById(R.id.recycler_view);
        Backend.await("calendar", () -> list.getChildCount() == 1);
        assertEquals(server.now().toLocalDate().plusDays(30).toString(), text(list, 0, R.id.time_tv));
        // 1000 at the first cycle's 6% for 30 days: 4.93
        assertEquals("月盈宝180天 本金和利息共计1004.93", text(list, 0, R.id.desc_tv));
    }

    // ---- helpers ----

    private void logIn(double balance) {
        // The user's password is abc123 and the pay password is 123456, which grid and withdrawNow
        // rely on.
        phone = Backend.newPhone();
        server.createUser(phone, "abc123", "123456", balance);
        Backend.logIn(phone, "abc123");
    }

    /** MainActivity on tab "1" with the account data loaded; returns the tab's view. */
    private View accountTab() {
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        main.setTab(1);
        // Waits for the fragment tagged "1", for cached user info belonging to this test's phone
        // and not to an earlier user, and for the tile list's adapter.
        Backend.await("account tab", () -> userCenter() != null && App.userDao.getUserInfoMsg() != null
                && phone.equals(App.userDao.getUserInfoMsg().getPhone())
                && ((RecyclerView) userCenter().getView().findViewById(R.id.recycler_list)).getAdapter() != null);
        return userCenter().getView();
    }

    private UserCenterFragment userCenter() {
        return (UserCenterFragment) main.getSupportFragmentManager().findFragmentByTag("1");
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // peek only looks at the started intent; getNextStartedActivity then consumes it, so a
        // later follow from the same screen sees the next start.
        Backend.await(cls.getSimpleName(), () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void assertAmountError(Activity screen, EditText money, int button, String value, int error) {
        money.setText(value);
        click(screen.findViewById(button));
        // The typed value is the assertion message, so a failure names the input. The field's
        // error is compared as text.
        assertEquals(value, screen.getString(error), String.valueOf(money.getError()));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** xUtils drops an @Event click that follows another within 300 ms (wall clock). */
    private static void click(View v) {
        Backend.click(v);
    }

    private static EditText grid(Activity dialog) {
        return (EditText) ((ViewGroup) dialog.findViewById(R.id.pswview)).getChildAt(0);
    }

    private static void confirm(View cancel) {
        Backend.click(cancel);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        Backend.click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** A record tab's list, after its first load. */
    private static RecyclerView recordList(RecordActivity records, int tab) {
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(tab);
        Backend.idleFor(2000);
        Fragment f = fragment(records, tab);
        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
        Backend.await("records " + tab, () -> list.getAdapter() != null
                || f.getView().findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE);
        return list;
    }

    private static BaseRecordFragment fragment(RecordActivity records, int tab) {
        android.support.v4.view.ViewPager pager = records.findViewById(R.id.viewpager);
        // instantiateItem is used rather than creating a fresh item, so the fragment the pager
        // already shows is returned and its onRefresh acts on the visible list.
        return (BaseRecordFragment) pager.getAdapter().instantiateItem(pager, tab);
    }

    /** n records (and the end marker under 20); the rows on screen carry the tab's label. */
    private static void assertTypes(RecyclerView list, String label, int n) {
        // An end-marker row is added when fewer than 20 records exist. For example, n = 1 gives 2
        // rows and n = 21 gives 20.
        assertEquals(Math.min(n, 20) + (n < 20 ? 1 : 0), list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows without a visible content_ll, such as the end marker, are skipped.
            if (row.findViewById(R.id.content_ll).getVisibility() != View.VISIBLE) continue;
            String title = ((TextView) row.findViewById(R.id.title_tv)).getText().toString();
            assertTrue(title, title.startsWith(label));
        }
    }

    private static String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws for off-screen rows.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** A HUD (or any shown dialog) with this text. */
    private static boolean shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; the whole decor view tree of each is searched.
            if (d.isShowing() && find(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean find(View v, String text) {
        // Depth-first search; it returns true at the first TextView whose text matches exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static HttpImpl http() {
        return HttpImpl.getInstance(App.getInstance());
    }

    /** A withdrawal made outside the screens (setup). */
    private static void withdrawNow(double money) {
        // Waits only until a code arrives, whatever its value, so a refused withdrawal does not
        // stop the setup here.
        final Code[] got = new Code[1];
        http().withdraw(money, "123456", (obj, code) -> got[0] = code);
        Backend.await("withdraw", () -> got[0] != null);
    }

    /** A purchase paid from the balance, made outside the screens (setup). */
    private static void buyNow(int product, double amount) {
        // got[0] holds the order and got[1] the payment answer. The order must return code 0
        // before it is paid from the balance with channel "KJ" and the pay password.
        final Object[] got = new Object[2];
        http().buy(product, amount, true, 0, "", null, (RechargeEntry obj, Code code) -> got[0] = obj);
        Backend.await("order", () -> got[0] != null);
        RechargeEntry order = (RechargeEntry) got[0];
        assertEquals(order.getMsg(), 0, order.getCode());
        http().pay("KJ", true, order.getBody().getOrderNo(), "", "123456", order.getBody().getTradeNo(), true, 1, null,
                (obj, code) -> got[1] = obj);
        Backend.await("paid", () -> got[1] != null);
    }
}
