/*
 * Counts down to a fixed end time. A Timer fires at once and then every second, passing days,
 * hours, minutes and seconds to the listener on the Timer's thread, not the UI thread. Starting
 * again cancels any earlier timer.
 */
package com.vallafen.lawyer.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时：每秒在后台线程回调一次剩余的天、时、分、秒，到 0 为止
 */
public class CountDownUtil {

    private Timer mTimer;

    public void startCountDown(final long millis, final CountDownListener listener) {
        cancleCountDown();
        final long end = System.currentTimeMillis() + millis;
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Remaining seconds are computed from the end time on each tick, rounded to the
                // nearest second with +500 ms and clamped at 0. For example, 90061 s left gives 1
                // day, 1 hour, 1 minute and 1 second.
                long left = Math.max(0, (end - System.currentTimeMillis() + 500) / 1000);
                listener.onCountDown(left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60);
                // This cancels only the TimerTask, after delivering the zero tick once. mTimer
                // keeps its value until cancleCountDown.
                if (left == 0) cancel();
            }
        }, 0, 1000);
    }

    public void cancleCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface CountDownListener {
        void onCountDown(long mday, long mhour, long mmin, long msecond);
    }
}
