/*
 * Builds a layout animation for list views in which each child fades in while sliding up from one
 * full child height below its place, over 300 ms.
 */
package com.solrodor.easyclientaa.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * 列表动画
 */
public class AnimationUtil {

    /**
     * 列表项依次从下方淡入。
     */
    public static LayoutAnimationController getListAnim() {
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        set.addAnimation(alpha);
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setDuration(300);
        set.addAnimation(translate);
        // The delay is a fraction of the child animation's duration: 0.3 × 300 ms means each child
        // starts 90 ms after the previous one, in first-to-last order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.3f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
}
