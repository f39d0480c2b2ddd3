/*
 * Fixes an end time on start and re-posts one Runnable to a main-looper Handler. Each run reads
 * the time left from elapsedRealtime, so delays in running do not add up. cancel sets a flag and
 * removes any pending run, and start may be called again to restart from the full duration.
 */
package com.torlaro.shoppingguide.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A countdown on the main looper: onTick every interval until the time is up, then onFinish. */
public abstract class CountDown {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops a run that was already dequeued when cancel was called.
            if (cancelled) return;
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                // The next run is at most one interval away but never past the end, so onFinish is
                // not late. For example, with 2500 ms left and an interval of 1000, ticks come at
                // 2500, 1500 and 500, then it finishes.
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public CountDown(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public void start() {
        cancelled = false;
        // Clears any pending run, so a restart does not tick twice.
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick runs at once on the caller's thread; a zero or negative duration calls
        // onFinish right away.
        tick.run();
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
