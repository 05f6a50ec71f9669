/*
 * Loading dialog with a fixed caption and a spinning image over a dimmed background. init builds
 * the view and starts the rotation, onStart restarts it each time the dialog is shown, and
 * registering a dismiss listener clears it.
 */
package com.solrodor.easyclientaa.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;

/**
 * 自定义弹出风格对话框
 *
 */
public class MirDialog extends Dialog {
	private ImageView iv;
	private Animation rotateAnimation;

	public MirDialog(Context context, String content) {
		super(context, R.style.ProgressDialogStyle);
		init(context, content);
	}

	protected void init(Context context, String content) {
		Window window = getWindow();

		setContentView(R.layout.dialog_load);

		TextView tv = (TextView) findViewById(R.id.tv);
		tv.setText("国企平台\n你的金库");

		iv = (ImageView) findViewById(R.id.iv);
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.round);
		// A linear interpolator keeps the rotation at constant speed, so repeated turns join
		// without easing pauses.
		rotateAnimation.setInterpolator(new LinearInterpolator());

		iv.startAnimation(rotateAnimation);

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1f;
		lp.dimAmount = 0.5f;

		window.setAttributes(lp);
		window.setBackgroundDrawableResource(R.drawable.bg_dialog);
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel; for example, 3 dp at density 2.625
	 * gives 7.875 + 0.5 = 8.375, which is cast to 8.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Restarted here because the animation started in init may have ended or been cleared
		// before the dialog is shown again.
		iv.startAnimation(rotateAnimation);
	}

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		super.setOnDismissListener(listener);
		iv.clearAnimation();
	}
}
