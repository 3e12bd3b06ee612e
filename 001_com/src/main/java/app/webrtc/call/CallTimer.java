/*
 * Holds one process-wide call-duration timer and pushes its elapsed time to the React Native side.
 * getInstance lazily creates the shared instance with double-checked locking over the volatile
 * field. publishElapsed splits a second count into zero-padded parts and posts an event runnable
 * to the main thread. stopTimer clears the running flag and cancels any scheduled task without
 * interrupting work already in progress.
 */
package app.webrtc.call;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

public final class CallTimer {

    /**
     * Single worker thread, so tasks scheduled here run one at a time.
     */
    public final ScheduledExecutorService executor;
    public final AtomicLong elapsedSeconds;
    public final Handler handler;
    /**
     * Handle to the scheduled task; stopTimer cancels it and sets it to null.
     */
    public ScheduledFuture timerTask;
    public static volatile CallTimer instance;
    /**
     * Copied into the isRunning field of each published event, and checked by stopTimer so that a
     * second stop does nothing.
     */
    public boolean running = false;


    public CallTimer() {
        executor = Executors.newSingleThreadScheduledExecutor();
        elapsedSeconds = new AtomicLong(0);
        handler = new Handler(Looper.getMainLooper());
    }

    public static CallTimer getInstance() {
        if (instance == null) {
            synchronized (CallTimer.class) {
                if (instance == null) {
                    instance = new CallTimer();
                }
            }
        }
        return instance;
    }

    public final void publishElapsed(long total) {
        ReactContext reactContext = ReactContextHolder.getContext();
        // Skips publishing when no React context is held or its bridge instance is not active, so
        // no event goes to a torn-down JS runtime.
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) return;

        // Example: total 3725 gives hrs 1, min 125 / 60 = 2 and sec 5, sent as "01", "02" and
        // "05"; hours above 99 keep all their digits.
        long hrs = total / 3600;
        long min = (total % 3600) / 60;
        long sec = total % 60;

        String h = String.format("%02d", hrs);
        String m = String.format("%02d", min);
        String s = String.format("%02d", sec);

        WritableMap map = Arguments.createMap();
        map.putString("hours", h);
        map.putString("minutes", m);
        map.putString("seconds", s);
        map.putDouble("totalSeconds", total);
        map.putBoolean("isRunning", running);

        // The map and context are handed to an ActionRunnable of kind 2, which is run on the
        // main-thread handler.
        handler.post(new ActionRunnable(2, reactContext, map));
    }


    public final void stopTimer() {
        if (!running) return;
        running = false;

        Future task = timerTask;
        if (task != null && !task.isCancelled()) {
            // cancel(false) lets a task already running finish rather than interrupting it.
            timerTask.cancel(false);
            timerTask = null;
        }

        elapsedSeconds.get();
    }

}
