/*
 * Tests redeeming part of a fixed-term holding, with holdings created directly on the stub server
 * and time moved with advanceDays. redeemableHolding walks from the account tab to the first
 * holding on the redeemable tab with AssetsTest's helpers; amountDialog opens the amount dialog,
 * whose confirm popup leads to DialogRedeemActivity, where entering the trade password submits.
 * The tests check the screens' figures and, afterwards, the server's balance, trade and holding
 * records, or that a refusal left them unchanged.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.stubserver.Store;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.my.DialogRedeemActivity;
import com.solrodor.easyclientaa.view.activity.my.RegularListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static com.solrodor.easyclientaa.view.activity.my.AssetsTest.accountTab;
import static com.solrodor.easyclientaa.view.activity.my.AssetsTest.follow;
import static com.solrodor.easyclientaa.view.activity.my.AssetsTest.newUser;
import static com.solrodor.easyclientaa.view.activity.my.AssetsTest.page;
import static com.solrodor.easyclientaa.view.activity.my.AssetsTest.row;
import static com.solrodor.easyclientaa.view.activity.my.AssetsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    /** Account tab → 我的定存 → 可赎回 → the first holding there. */
    private static BoughtRuleDescActivity redeemableHolding(String phone) {
        MainActivity main = accountTab(phone);
        Backend.click(main.findViewById(R.id.myregular_rl));
        RegularListActivity regular = follow(main, RegularListActivity.class);
        ((TabLayout) regular.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Backend.click(row((RecyclerView) page(regular).findViewById(R.id.recycler_view), 0));
        BoughtRuleDescActivity detail = follow(regular, BoughtRuleDescActivity.class);
        // item4_tv is filled from the server, so non-empty text means the holding detail has
        // loaded.
        Backend.await("holding detail", () -> text(detail, R.id.item4_tv).length() > 0);
        return detail;
    }

    /** The amount dialog of the detail's redeem button, with this amount typed in. */
    private static Dialog amountDialog(BoughtRuleDescActivity detail, String amount) {
        Backend.click(detail.findViewById(R.id.redeem_bt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_amount_et)).setText(amount);
        return dialog;
    }

    private static void typePassword(DialogRedeemActivity screen, String pwd) {
        ((EditText) ((GridPasswordView) screen.findViewById(R.id.pswview)).getChildAt(0)).setText(pwd);
    }

    @Test
    public void holdingDetailAndRedeemToBalance() {
        String phone = newUser();
        // The password screens later type 123456, which newUser's account is expected to accept.
        Backend.server().buy(phone, 3001, 2000);
        Backend.server().advanceDays(30);
        BigDecimal balance = Backend.server().user(phone).balance;
        BoughtRuleDescActivity detail = redeemableHolding(phone);
        assertEquals("2000.00", text(detail, R.id.item2_tv));
        assertEquals(6, ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount());
        // The figures fit 6% a year over 365 days: 2000 × 0.06 × 30 / 365 = 9.86.
        assertEquals("投资计息中，持仓收益9.86元", text(detail, R.id.over_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.redeem_bt).getVisibility());

        Dialog amount = amountDialog(detail, "500");
        // At the same rate: 500 × 0.06 × 30 / 365 = 2.47.
        assertEquals("预计收益2.47元", ((TextView) amount.findViewById(R.id.dialog_content_tv)).getText().toString());
        Backend.click(amount.findViewById(R.id.dialog_ok_bt));
        PopupWindow pw = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        assertEquals("赎回金额:500.00", text(pw.getContentView(), R.id.num_tv));
        assertTrue(text(pw.getContentView(), R.id.tv).endsWith("30天，利息多2.87元"));
        Backend.click(pw.getContentView().findViewById(R.id.redeem_bt));

        DialogRedeemActivity password = follow(detail, DialogRedeemActivity.class);
        typePassword(password, "123456");
        // The redeem finishes after an asynchronous call, so the test waits on the server until
        // the principal drops from 2000 to 1500.
        Backend.await("redeemed", () -> Backend.server().holdings(phone).get(0).principal.compareTo(new BigDecimal("1500")) == 0);
        // Principal plus interest, 500 + 2.47 = 502.47, goes to the balance; BigDecimal equals
        // also compares scale, so two decimals are required.
        assertEquals(balance.add(new BigDecimal("502.47")), Backend.server().user(phone).balance);
        List<Store.Trade> trades = Backend.server().trades(phone);
        assertEquals(new BigDecimal("502.47"), trades.get(trades.size() - 1).amount);
        assertEquals(new BigDecimal("500.00"), Backend.server().holdings(phone).get(0).redeemed);
    }

    /** Refused: more than the holding in the amount dialog, and by the server a wrong password, too much, not a redeem day. */
    @Test
    public void redeemRefusals() {
        String phone = newUser();
        int month = Backend.server().buy(phone, 3001, 2000).id;
        Backend.server().advanceDays(30);
        // Bought after the 30-day advance, so this holding has not reached a redeem day.
        int fresh = Backend.server().buy(phone, 3002, 1000).id;
        BigDecimal balance = Backend.server().user(phone).balance;
        BoughtRuleDescActivity detail = redeemableHolding(phone);
        // 2000.01 is one cent over the 2000 holding; the dialog refuses it before any popup is
        // shown.
        Backend.click(amountDialog(detail, "2000.01").findViewById(R.id.dialog_ok_bt));
        assertEquals("赎回金额不能大于可赎回金额", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Each case is holding id, amount, password and the toast prefix of the server's refusal;
        // building the password screen directly skips the dialog, so the server's own checks are
        // reached.
        String[][] cases = {{"" + month, "500", "111111", "交易密码错误"},
                {"" + month, "2000.01", "123456", "赎回金额超过可赎回本金2000.00元"},
                {"" + fresh, "100", "123456", "今日不可赎回，下一开放赎回日为"}};
        for (String[] c : cases) {
            // Extra "0" is the amount as a double and "1" the holding id.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogRedeemActivity.class)
                    .putExtra("0", Double.parseDouble(c[1])).putExtra("1", Integer.parseInt(c[0]));
            DialogRedeemActivity screen = Robolectric.buildActivity(DialogRedeemActivity.class, intent).setup().get();
            typePassword(screen, c[2]);
            // String.valueOf turns a missing toast into the text null, so startsWith is never
            // called on null.
            Backend.await(c[3], () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(c[3]));
            // Each refusal clears the password grid.
            assertEquals("", ((GridPasswordView) screen.findViewById(R.id.pswview)).getPassWord());
        }
        // No refused request may move money or principal.
        assertEquals(balance, Backend.server().user(phone).balance);
        assertEquals(new BigDecimal("2000.00"), Backend.server().holdings(phone).get(0).principal);
    }
}
