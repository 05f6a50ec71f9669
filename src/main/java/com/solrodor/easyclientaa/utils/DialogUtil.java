/*
 * Static builders for the app's prompts: plain ones use AlertDialog, the rest put
 * dialog_util_notice or dialog_util_input into a Dialog with ProgressDialogStyle and wire it
 * through okButton, cancelButton and show. show sets the window width after dialog.show(), and
 * callers pass 85% of the screen width. Several dialogs record choices in App.userDao so they are
 * not repeated, and redeemNumDialog coordinates with a RedeemBottomPW and the host activity's
 * window alpha.
 */
package com.solrodor.easyclientaa.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclientaa.model.response.GiftPackageDescResponse;
import com.solrodor.easyclientaa.model.response.RedGeTuiResponse;
import com.solrodor.easyclientaa.model.response.VersionResponse;
import com.solrodor.easyclientaa.service.DownloadService;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.activity.my.LockActivity;
import com.solrodor.easyclientaa.view.activity.my.RegistActivity;
import com.solrodor.easyclientaa.widget.RedeemBottomPW;

import java.util.List;

/**
 * 各种提示对话框。简单的用 AlertDialog，其余用 dialog_util_notice / dialog_util_input 布局。
 */
public class DialogUtil {

    /**
     * 版本更新：“立即下载”交给 DownloadService 下载安装包。
     */
    public static void updateDialog(final Context context, final VersionResponse version) {
        if (version == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(TextUtils.isEmpty(version.getTitle()) ? "发现新版本" : version.getTitle());
        builder.setMessage(version.getMsg());
        builder.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The intent is built on the application context, so the started service does not
                // reference the dialog's activity.
                Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
                // A null or empty URL still reaches DownloadService, which then stops without
                // downloading.
                intent.putExtra("url", version.getUrl());
                context.startService(intent);
            }
        });
        builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    /**
     * 获得理财金（体验金）的说明：金额、规则、使用说明。
     */
    public static void financialDialog(Context context, GiftPackageDescResponse desc) {
        if (desc == null) return;
        StringBuilder sb = new StringBuilder();
        // A null amount prints as empty text between the two fixed parts.
        sb.append("恭喜您获得理财金").append(str(desc.getAmount())).append("元");
        // Rule and usage texts are appended only when non-empty, each after a blank line.
        if (!TextUtils.isEmpty(desc.getRuleDesc())) sb.append("\n\n").append(desc.getRuleDesc());
        if (!TextUtils.isEmpty(desc.getUsedDesc())) sb.append("\n\n").append(desc.getUsedDesc());
        final Dialog dialog = noticeDialog(context, "理财金", sb.toString());
        okButton(dialog, "我知道了", null);
        show(dialog, screenWidth(context) * 85 / 100);
    }

    /**
     * 未登录用户的活动弹窗（内容来自 appconfig）。同样的内容只弹一次；有链接时打开活动页，没有时去注册。
     */
    public static void registerDialog(final Context context, String text, final String link, final String title) {
        // The last shown text is kept in userDao, so the same text never shows twice while a
        // changed text shows once and replaces it; it is saved before display, so closing the
        // dialog at once still counts as seen.
        if (text == null || text.equals(App.userDao.getIsShowRegistDialog())) return;
        App.userDao.setIsShowRegistDialog(text);
        final Dialog dialog = noticeDialog(context, TextUtils.isEmpty(title) ? "新用户注册" : title, text);
        cancelButton(dialog, "关闭");
        okButton(dialog, TextUtils.isEmpty(link) ? "立即注册" : "查看详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (TextUtils.isEmpty(link)) {
                    intent = new Intent(context, RegistActivity.class);
                } else {
                    // Html5Activity receives the title, the link and the int 400 under the extras
                    // "0", "1" and "2".
                    intent = new Intent(context, Html5Activity.class);
                    intent.putExtra("0", TextUtils.isEmpty(title) ? "" : title);
                    intent.putExtra("1", link);
                    intent.putExtra("2", 400);
                }
                context.startActivity(intent);
            }
        });
        show(dialog, screenWidth(context) * 85 / 100);
    }

    /**
     * 单按钮的提示（如停售提示）。
     */
    public static void strDialog(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("我知道了", null);
        builder.show();
    }

    /**
     * 建议设置手势密码，只问一次（记在 userDao.lock）。
     */
    public static void setLockDialog(final Context context) {
        // The flag is written before the dialog appears, so the question counts as asked even if
        // the user backs out.
        App.userDao.setLock("1");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("手势密码");
        builder.setMessage("为了您的账户安全，建议设置手势密码");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, LockActivity.class);
                // LockActivity receives "1" under extra "0".
                intent.putExtra("0", "1");
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    public static void oneBtnDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("我知道了", null);
        builder.show();
    }

    /**
     * 今日可赎回的提醒，勾选“不再提示”后 userDao.isShowDialog 记为 "0"，否则为 "1"。
     */
    public static void redeemDialog(Context context, String msg, int screenWidth) {
        // Width comes from the caller's screenWidth argument instead of measuring the screen,
        // unlike the other dialogs here.
        final Dialog dialog = noticeDialog(context, "温馨提示", msg);
        final CheckBox cb = (CheckBox) dialog.findViewById(R.id.dialog_cb);
        cb.setVisibility(View.VISIBLE);
        okButton(dialog, "我知道了", null);
        // The checkbox is read on every dismiss, including back or an outside touch, so "0" is
        // stored whenever it was ticked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                App.userDao.setIsShowDialog(cb.isChecked() ? "0" : "1");
            }
        });
        show(dialog, screenWidth * 85 / 100);
    }

    /**
     * 输入赎回金额（不超过可赎回金额 currentAmount），边输边显示 callback.num 算出的预计收益；
     * 确定后把金额交给赎回弹窗 pw 并在 parent 底部弹出。取消时恢复 activity 窗口的透明度（pw 创建时调暗了）。
     */
    public static void redeemNumDialog(Context context, final RedeemBottomPW pw, final View parent, final Activity activity,
                                       final String currentAmount, final ICallback callback) {
        final Dialog dialog = new Dialog(context, R.style.ProgressDialogStyle);
        dialog.setContentView(R.layout.dialog_util_input);
        final EditText amount_et = (EditText) dialog.findViewById(R.id.dialog_amount_et);
        final TextView gain_tv = (TextView) dialog.findViewById(R.id.dialog_content_tv);
        amount_et.setHint("最多可赎回" + str(currentAmount) + "元");
        // One-element array so the anonymous listeners can share and change one flag.
        final boolean[] confirmed = {false};
        amount_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unparsable text gives -1 and clears the estimate; a positive amount is rounded
                // to two places before it is passed to callback.num.
                double money = parse(s.toString());
                String gain = null;
                if (money > 0) {
                    try {
                        gain = callback.num(CommonUtil.d2(money));
                    } catch (RuntimeException e) {
                        gain = null;
                    }
                }
                gain_tv.setText(gain == null ? "" : "预计收益" + gain + "元");
            }
        });
        dialog.findViewById(R.id.dialog_cancel_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = amount_et.getText().toString().trim();
                double money = parse(text);
                // An unparsable or null currentAmount gives -1, which skips the upper-limit check
                // below.
                double max = parse(currentAmount);
                // Checked in order: empty, then non-positive or unparsable, then above the
                // maximum; e.g. a maximum of 500.00 and an input of 600 shows the limit toast and
                // keeps the dialog open.
                if (text.length() == 0) {
                    ToastUtil.show(activity, "请输入赎回金额");
                } else if (money <= 0) {
                    ToastUtil.show(activity, "请输入正确的金额");
                } else if (max >= 0 && money > max) {
                    ToastUtil.show(activity, "赎回金额不能大于可赎回金额");
                } else {
                    // Set before dismiss, so the dismiss listener leaves the window dimmed for the
                    // popup that follows.
                    confirmed[0] = true;
                    dialog.dismiss();
                    pw.setMonty(CommonUtil.d2(money));
                    pw.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Only a dismissal without confirmation, by the cancel button, back or an outside
                // touch, restores full opacity.
                if (!confirmed[0]) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                }
            }
        });
        show(dialog, screenWidth(context) * 85 / 100);
    }

    /**
     * 推送来的现金红包。
     */
    public static void showRedDialog(Context context, List<RedGeTuiResponse> list) {
        if (list == null || list.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        for (RedGeTuiResponse red : list) {
            // One line per red packet, with the title prefix only when present, e.g. title A with
            // 5.00 gives "A：5.00元".
            if (sb.length() > 0) sb.append("\n");
            if (!TextUtils.isEmpty(red.getTitle())) sb.append(red.getTitle()).append("：");
            sb.append(red.getAmount() == null ? "0" : red.getAmount().toPlainString()).append("元");
        }
        final Dialog dialog = noticeDialog(context, "恭喜获得现金红包", sb.toString());
        okButton(dialog, "我知道了", null);
        show(dialog, screenWidth(context) * 85 / 100);
    }

    /**
     * 推送来的加息券。推送广播里调用时也在主线程显示，宿主 activity 已关闭时不显示。
     */
    public static void addLilvDialog(final Context context, final List<AddLilvGeTuiResponse> list) {
        if (context == null || list == null || list.isEmpty()) return;
        // Posting to the main looper lets a push receiver call this from any thread; the list is
        // read only when the Runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A finishing activity can no longer host a window, so the dialog is skipped.
                if (context instanceof Activity && ((Activity) context).isFinishing()) return;
                StringBuilder sb = new StringBuilder();
                for (AddLilvGeTuiResponse coupon : list) {
                    if (sb.length() > 0) sb.append("\n");
                    if (!TextUtils.isEmpty(coupon.getTitle())) sb.append(coupon.getTitle()).append("：");
                    // Trailing zeros are removed, e.g. a rate of 0.50 gives "+0.5%加息券".
                    sb.append("+").append(coupon.getRate() == null ? "0" : coupon.getRate().stripTrailingZeros().toPlainString()).append("%加息券");
                }
                final Dialog dialog = noticeDialog(context, "恭喜获得加息券", sb.toString());
                okButton(dialog, "我知道了", null);
                show(dialog, screenWidth(context) * 85 / 100);
            }
        });
    }

    private static Dialog noticeDialog(Context context, String title, CharSequence content) {
        // Title and content come from the shared notice layout; callers add buttons after this
        // returns.
        Dialog dialog = new Dialog(context, R.style.ProgressDialogStyle);
        dialog.setContentView(R.layout.dialog_util_notice);
        ((TextView) dialog.findViewById(R.id.dialog_title_tv)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_content_tv)).setText(content);
        return dialog;
    }

    /**
     * 确定按钮：先关闭对话框，再执行 action（可为 null）。
     */
    private static void okButton(final Dialog dialog, String text, final View.OnClickListener action) {
        Button bt = (Button) dialog.findViewById(R.id.dialog_ok_bt);
        bt.setText(text);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the action, so the dialog is already closed when the action
                // starts an activity.
                dialog.dismiss();
                if (action != null) action.onClick(v);
            }
        });
    }

    private static void cancelButton(final Dialog dialog, String text) {
        Button bt = (Button) dialog.findViewById(R.id.dialog_cancel_bt);
        bt.setText(text);
        // Only dialogs that call this show the cancel button; the others keep the visibility the
        // layout gives it.
        bt.setVisibility(View.VISIBLE);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示对话框，宽度为 width 像素。
     */
    private static void show(Dialog dialog, int width) {
        // The width is applied after show() to the shown window's attributes; a null window keeps
        // its default width.
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
    }

    private static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static double parse(String s) {
        // -1 marks null or unparsable input, which callers treat as invalid.
        if (s == null) return -1;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }
}
