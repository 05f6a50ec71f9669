/*
 * Tests the contact tab, tab 2 of MainActivity, against the stub server. contactTab obtains a
 * client token before building the screen, and positive() confirms whichever AlertDialog was shown
 * last. copiesAndDials checks that tapping the QQ entry copies the number at once, and that
 * confirming the dialog starts a chat intent, or for the support entry a dial intent.
 * feedbackReachesTheServer opens the feedback screen from its started intent. It checks that an
 * empty opinion never reaches the server, then sends one while logged out with a typed phone, and
 * later one while logged in. It also hands the screen's result back to the main screen to check
 * the thanks popup.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrodor.easyclientaa.Backend;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.stubserver.Store;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.index.DialogTuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.solrodor.easyclientaa.view.fragment.MyFragmentTest.pause;
import static org.junit.Assert.*;

/** Contact tab: copies to the clipboard and opens QQ, dials support; "吐槽" sends feedback the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    /**
     * The token is fetched before the screen is built, and the tab is switched directly rather
     * than through its indicator.
     */
    private static MainActivity contactTab() {
        MyFragmentTest.clientToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setTab(2);
        Backend.idleFor(10);
        pause();
        return main;
    }

    private static void positive() {
        // The latest dialog must be a support-library AlertDialog, or this cast throws.
        Backend.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.idleFor(10);
    }

    @Test
    public void copiesAndDials() {
        MainActivity main = contactTab();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        Backend.click(main.findViewById(R.id.qq));
        // The number is on the clipboard straight after the tap, before the dialog is confirmed.
        assertEquals("4000000000", clip.getText().toString());
        positive();
        // The confirmed intent carries the same number as the chat uin.
        assertEquals("mqqwpa://im/chat?chat_type=mp&uin=4000000000", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        pause();
        Backend.click(main.findViewById(R.id.customer));
        positive();
        // getNextStartedActivity removes the intent it returns, so this reads the dial intent and
        // not the earlier chat one.
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void feedbackReachesTheServer() {
        MainActivity main = contactTab();
        Backend.click(main.findViewById(R.id.tucao));
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DialogTuActivity.class.getName(), open.getComponent().getClassName());
        DialogTuActivity tu = Robolectric.buildActivity(DialogTuActivity.class, open).setup().get();
        EditText opinion = tu.findViewById(R.id.opinion_et);
        // The server's feedback list may already hold entries, so counts are compared with this
        // baseline.
        int before = Backend.server().feedback().size();

        Backend.click(tu.findViewById(R.id.send_fab));
        // Sending an empty opinion only animates the field; the server count stays at the
        // baseline.
        assertNotNull(opinion.getAnimation());
        assertEquals(before, Backend.server().feedback().size());
        opinion.setText("充值到账太慢");
        // With the six-character opinion typed, the counter reads 144.
        assertEquals("144", ((TextView) tu.findViewById(R.id.textnum_tv)).getText().toString());
        ((EditText) tu.findViewById(R.id.phone_et)).setText("13800000000");
        pause();
        Backend.click(tu.findViewById(R.id.send_fab));
        // Sending is asynchronous, and the screen finishing marks the reply.
        Backend.await("feedback sent", tu::isFinishing);
        List<Store.Feedback> kept = Backend.server().feedback();
        assertEquals(before + 1, kept.size());
        assertEquals("充值到账太慢", kept.get(kept.size() - 1).content);
        assertEquals("13800000000", kept.get(kept.size() - 1).contactWay);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(tu).getResultCode());

        // The two screens were built separately, so the test passes the feedback screen's result
        // to the main screen itself; the thanks popup comes from that.
        Shadows.shadowOf(main).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(tu).getResultIntent());
        PopupWindow thanks = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(thanks.isShowing());
        Backend.click(thanks.getContentView().findViewById(R.id.sure_bt));
        assertFalse(thanks.isShowing());

        // logged in: no phone field, the server takes the account's number
        String phone = Backend.newPhone();
        Backend.server().createUser(phone, "abc123");
        Backend.logIn(phone, "abc123");
        // The same opening intent builds a fresh feedback screen after login.
        tu = Robolectric.buildActivity(DialogTuActivity.class, open).setup().get();
        // Logged in, the phone field is hidden, and the stored entry must carry the account's
        // phone.
        assertEquals(View.GONE, tu.findViewById(R.id.phone_et).getVisibility());
        ((EditText) tu.findViewById(R.id.opinion_et)).setText("希望增加活期产品");
        pause();
        Backend.click(tu.findViewById(R.id.send_fab));
        Backend.await("feedback sent", tu::isFinishing);
        kept = Backend.server().feedback();
        assertEquals(phone, kept.get(kept.size() - 1).phone);
    }
}
