/*
 * Bottom success popup with a single confirm button that closes it. Building it dims the host
 * activity to 70% opacity. Dismissal restores full opacity, whether it comes from the button or
 * from releasing a touch above the panel.
 */
package com.solrodor.easyclientaa.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.solrodor.easyclientaa.R;

/**
 * 成功提示的弹出框
 */
public class TuBottomPW extends PopupWindow {
    private View mMenuView;
    private Button sure_bt;

    @SuppressLint("ClickableViewAccessibility")
    public TuBottomPW(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_tu_success, null);
        sure_bt = mMenuView.findViewById(R.id.sure_bt);
        this.setContentView(mMenuView);
        // 设置PopupWindow的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的弹入弹出动画
        this.setAnimationStyle(R.style.AnimBottom);
        //设置焦点
        this.setFocusable(true);

        // Lets the popup sit alongside the soft keyboard, resizing instead of being covered.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //解决PopupWindow弹出后，背景变暗问题
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Dimming is applied at construction, not when the popup is shown, and lasts until the
        // dismiss listener resets alpha to 1.
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);

        //点击弹出框上方区域关闭popwindow
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout within the content view separates the empty area above the
                // panel from the panel itself; a release above that edge dismisses the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so touches on the content are consumed even when
                // they do not dismiss.
                return true;
            }
        });
        // 在dismiss中恢复透明度
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context
                        .getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
        sure_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming only closes the popup; the dismiss listener then restores the
                // activity's opacity.
                dismiss();
            }
        });
    }
}
