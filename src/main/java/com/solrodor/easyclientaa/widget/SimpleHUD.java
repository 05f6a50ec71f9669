/*
 * Each call builds the box in code, shows it in a new Dialog and posts a delayed dismissal on the
 * main looper. Nothing is kept between calls, so messages shown in quick succession appear as
 * separate dialogs.
 */
package com.solrodor.easyclientaa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;

/**
 * 提示框
 * A small dark box with a round mark and a message that closes itself after 1500 ms. Callers wait
 * 2000 ms before leaving the screen, so it is gone by then.
 */
public class SimpleHUD {

    private static final long SHOW_MILLIS = 1500;

    /**
     * Error variant, with an exclamation mark on the round badge.
     */
    public static void showErrorMessage(Context context, String msg) {
        show(context, msg, "!", 0xFFE5484D);
    }

    /**
     * Success variant, with a check mark on the round badge.
     */
    public static void showSuccessMessage(Context context, String msg) {
        show(context, msg, "✓", 0xFF3BC5E4);
    }

    private static void show(Context context, String msg, String mark, int markColor) {
        // Skips showing for an activity that is already finishing, since its window may be on its
        // way out.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Sizes below are dp values turned into pixels, e.g. the 20 dp padding is 60 px at density
        // 3.0.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (140 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        TextView markTv = new TextView(context);
        markTv.setText(mark);
        markTv.setTextColor(0xFFFFFFFF);
        markTv.setTextSize(24);
        markTv.setTypeface(Typeface.DEFAULT_BOLD);
        markTv.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(markColor);
        markTv.setBackground(circle);
        int size = (int) (44 * density);
        box.addView(markTv, new LinearLayout.LayoutParams(size, size));

        TextView msgTv = new TextView(context);
        msgTv.setText(msg);
        msgTv.setTextColor(0xFFFFFFFF);
        msgTv.setTextSize(15);
        msgTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (12 * density);
        box.addView(msgTv, lp);

        // Tapping outside closes the dialog early; the delayed task then finds it no longer
        // showing.
        final Dialog dialog = new Dialog(context, R.style.ProgressDialogStyle);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Posting to the main looper runs the dismissal on the UI thread SHOW_MILLIS after
        // showing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The window may already be gone if the screen closed early.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }
        }, SHOW_MILLIS);
    }
}
