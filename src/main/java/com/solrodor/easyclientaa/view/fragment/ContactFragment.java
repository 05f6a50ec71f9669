/*
 * Contact page: each contact button logs an analytics event through MobclickAgent, then opens a
 * dialog. Three of the dialogs first copy an account name or number to the clipboard and offer to
 * open a chat app. The hotline dialog offers a phone call. The feedback button starts
 * DialogTuActivity for a result, and a successful result shows a TuBottomPW popup at the bottom of
 * the screen.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.utils.IntentUtil;
import com.solrodor.easyclientaa.view.activity.index.DialogTuActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.TuBottomPW;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.fragment_contact)
public class ContactFragment extends FormBaseFragment {

    /**
     * Popup shown after feedback returns RESULT_OK; a new one is built each time.
     */
    private TuBottomPW menuWindow;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.qq)
    private void qqClick(View v) {
        // The analytics event is logged before the dialog, so it counts taps even when the user
        // cancels.
        MobclickAgent.onEvent(mContext, "ContactQQ");
        qq();
    }

    @Event(R.id.customer)
    private void customerClick(View v) {
        MobclickAgent.onEvent(mContext, "ContactPhone");
        customer();
    }

    @Event(R.id.qqs)
    private void qqsClick(View v) {
        MobclickAgent.onEvent(mContext, "ContactQQGroup");
        qqs();
    }

    @Event(R.id.wechat)
    private void wechatClick(View v) {
        MobclickAgent.onEvent(mContext, "ContactWechat");
        wechat();
    }

    @Event(R.id.tucao)
    private void tucaoClick(View v) {
        // Request code 100 must match the check in onActivityResult, or the popup never shows.
        Intent intent = new Intent(getActivity(), DialogTuActivity.class);

        startActivityForResult(intent, 100);

    }


    //微信
    private void wechat() {
        // The text is copied before the dialog shows, so it stays on the clipboard even if the
        // user cancels.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("examplewallet");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示");
        builder.setMessage("“examplewallet”复制成功，请打开微信搜索公众号关注，即可咨询");
        builder.setPositiveButton("进入微信", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String mPackageName = "com.tencent.mm";
                    String mActivityName = "com.tencent.mm.ui.LauncherUI";
                    // Opens the chat app by package and activity name through IntentUtil; if no
                    // such activity exists, the catch below shows a toast.
                    IntentUtil.openOtherApk(getActivity(), mPackageName, mActivityName, 0);
                } catch (ActivityNotFoundException e) {
                    T("没有找到应用程序");
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    //qq
    private void qq() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("4000000000");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示");
        builder.setMessage("“4000000000”复制成功，请打开QQ搜索公众号关注，即可咨询");
        builder.setPositiveButton("进入QQ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The uin in this URI is the same number just copied; chat_type=mp opens an
                    // account chat.
                    String urlqq = "mqqwpa://im/chat?chat_type=mp&uin=4000000000";
                    Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlqq));
                    // NEW_TASK lets the chat app start in its own task.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(localIntent);
                } catch (ActivityNotFoundException e) {
                    T("没有找到应用程序");
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    //qq群
    private void qqs() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("100000000");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示");
        builder.setMessage("“100000000”复制成功，请打开QQ搜索群加入，即可咨询");
        builder.setPositiveButton("进入QQ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Same pattern as qq, but chat_type=group with the group number copied above.
                    String urlqq = "mqqwpa://im/chat?chat_type=group&uin=100000000";
                    Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlqq));
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(localIntent);
                } catch (ActivityNotFoundException e) {
                    T("没有找到应用程序");
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    //客服
    private void customer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("客服热线时间");
        builder.setMessage("工作日：9:00-21:00\n节假日：9:00-18:00");
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dials the hotline through IntentUtil; no exception is caught here.
                IntentUtil.toPhoneApp(mContext, "4000000000");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void sinaWeibo() {
        Intent it = null;
        try {
            it = Intent.parseUri("intent:#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;launchFlags=0x10000000;component=com.sina.weibo/.MainTabActivity;end", Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        mContext.startActivity(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the feedback request (100) with RESULT_OK shows the popup; other results do
        // nothing.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                menuWindow = new TuBottomPW(getActivity());
                // Anchored to parent_ll in the hosting activity, at bottom center with no offset.
                menuWindow.showAtLocation((View) getActivity().findViewById(R.id.parent_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }
}
