/*
 * Keeps one Runnable on a main-thread Handler, with running gating both scheduling and execution.
 * After startRepeatCall, each round must end by calling setTimerForRepeat, or the rounds stop.
 * stopRepeatCall ends them at any point.
 */
package com.fenlaza.uberapps.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback again and again on the main thread. Each round is scheduled by the caller with
 * setTimerForRepeat (usually once the round's work has finished), so rounds never overlap.
 */
public class RepeatTimerManager {

    public interface RepeatTimerManagerCallBack {
        void onRepeatPerfrom();

        void onStopRepeatPerfrom();
    }

    private final RepeatTimerManagerCallBack callBack;
    private final int periodMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running = false;

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the round if stopRepeatCall ran first.
            if (running) {
                callBack.onRepeatPerfrom();
            }
        }
    };

    public RepeatTimerManager(RepeatTimerManagerCallBack callBack, int periodMs) {
        this.callBack = callBack;
        this.periodMs = periodMs;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts the rounds: the first one runs at once (posted to the main thread).
     */
    public void startRepeatCall() {
        running = true;
        // Removing first means a restart never leaves two rounds queued.
        handler.removeCallbacks(repeatRunnable);
        handler.post(repeatRunnable);
    }

    /**
     * Schedules the next round one period from now, replacing any round already waiting. Does
     * nothing once stopped.
     */
    public void setTimerForRepeat() {
        if (!running) return;
        handler.removeCallbacks(repeatRunnable);
        // With periodMs 5000 and a round that finishes at t, the next round runs at t+5000. The
        // gap is therefore measured from the end of the work, not from its start.
        handler.postDelayed(repeatRunnable, periodMs);
    }

    /**
     * Drops the waiting round and tells the callback.
     */
    public void stopRepeatCall() {
        running = false;
        handler.removeCallbacks(repeatRunnable);
        // Called even when the timer was not running.
        callBack.onStopRepeatPerfrom();
    }
}
