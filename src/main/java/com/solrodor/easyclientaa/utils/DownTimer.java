/*
 * Counts down on the main-thread Handler. start clears any pending tick and resets remainTime, and
 * the tick runnable then subtracts intervalTime on each run and posts itself again until the
 * remainder reaches zero. Listener, interval and total are fields read when each tick runs, so
 * changing them mid-count affects the running countdown. cancel only removes the pending tick and
 * never calls onFinish.
 */
package com.solrodor.easyclientaa.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时（重发验证码按钮用）。回调都在主线程，start 时先报一次总时长，之后每隔 intervalTime 报一次剩余时间，
 * 到 0 时回调 onFinish。再次 start 从头计时。
 */
public class DownTimer {
    private long totalTime;
    private long intervalTime = 1000;
    private long remainTime;
    private TimeListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With total 2500 and interval 1000: start reports 2500, ticks report 1500 and 500,
            // and the next tick reaches -500, which is clamped to 0 and calls onFinish instead of
            // onInterval.
            remainTime -= intervalTime;
            if (remainTime <= 0) {
                remainTime = 0;
                if (listener != null) listener.onFinish();
            } else {
                if (listener != null) listener.onInterval(remainTime);
                handler.postDelayed(this, intervalTime);
            }
        }
    };

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setIntervalTime(long intervalTime) {
        // A zero interval would never lower remainTime and would repost with no delay, so
        // non-positive values fall back to 1000.
        this.intervalTime = intervalTime > 0 ? intervalTime : 1000;
    }

    public void setTimerLiener(TimeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Without this, a restart during a countdown would run two tick chains and count down
        // twice as fast.
        handler.removeCallbacks(tick);
        remainTime = totalTime;
        if (listener != null) listener.onInterval(remainTime);
        handler.postDelayed(tick, intervalTime);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public interface TimeListener {
        void onInterval(long remainTime);

        void onFinish();
    }
}
