/*
 * Tracks reconnection attempts for the current call and ends the call when they run too long.
 * scheduleRetry opens a failure period on its first call. It ends the call through terminateCall
 * once that period passes 90 seconds or retryCount reaches 15, and otherwise hands a RetryRunnable
 * to a callback thread. resetRetryState and the static reset clear the pending task, the counter,
 * the period start and the reconnecting flag; reset also drops the singleton so getInstance builds
 * a new one. setUiMessage writes a status message into the stored UI config and signals the JS
 * side.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;

import org.json.JSONObject;

public final class ReconnectManager {

    // ── Constants ────────────────────────────────────────────────────────────────
    private static final int MAX_RETRY_ATTEMPTS = 15;
    /**
     * In seconds; scheduleRetry multiplies it by 1000 to compare it with the failure duration in
     * milliseconds.
     */
    private static final long CIRCUIT_BREAKER_MAX_DURATION = 90;

    // ── Singleton ────────────────────────────────────────────────────────────────
    public static volatile ReconnectManager instance;
    public final Analytics analytics;
    /**
     * Compared against MAX_RETRY_ATTEMPTS in scheduleRetry and set to zero by both reset paths.
     */
    public int retryCount = 0;
    public final Handler handler;
    /**
     * Pending retry callback on handler. While it is non-null, scheduleRetry logs a skip and
     * returns, and UiActionRunnable does not call scheduleRetry.
     */
    public Runnable retryTask = null;
    /**
     * Zero means no failure period is open; scheduleRetry stamps the current time on its first
     * call after a reset.
     */
    public long failureStartMillis = 0;
    /**
     * Set from the state argument of setUiMessage and cleared by both reset paths.
     */
    public boolean reconnecting = false;

    public ReconnectManager() {
        this.analytics = Analytics.getInstance();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static ReconnectManager getInstance() {
        if (instance == null) {
            synchronized (ReconnectManager.class) {
                if (instance == null) {
                    instance = new ReconnectManager();
                }
            }
        }
        return instance;
    }


    // ── Public API ───────────────────────────────────────────────────────────────

    public static void reset() {
        if (instance != null) {
            if (instance.retryTask != null) {
                instance.handler.removeCallbacks(instance.retryTask);
                instance.retryTask = null;
            }
            instance.retryCount = 0;
            instance.failureStartMillis = 0;
            instance.reconnecting = false;
        }
        // Dropping the singleton means the next getInstance call returns a fresh manager with a
        // new handler and zeroed state.
        instance = null;
    }

    /**
     * Resets all retry state so the next disconnection starts with a clean slate,
     * and logs the reset if any retries had been made.
     */
    public final void resetRetryState() {
        if (retryTask != null) {
            handler.removeCallbacks(retryTask);
            retryTask = null;
        }
        int previousCount = retryCount;
        retryCount = 0;
        failureStartMillis = 0;
        reconnecting = false;

        // The analytics event is logged only when at least one retry had been counted.
        if (previousCount > 0) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("previousRetryCount", previousCount);
            data.put("connectionRestoredAfterFailure", true);
            analytics.logEvent("retry_counter_reset_after_successful_reconnection", data);
        }
    }

    // ── UI + Prefs helpers ───────────────────────────────────────────────────────

    public final void setUiMessage(String message, boolean state) {
        try {
            // Set before the context check, so the flag changes even when no context is held or a
            // later JSON step fails.
            reconnecting = state;
            ReactApplicationContext context = ReactContextHolder.getContext();
            if (context == null) return;
            SharedPreferences prefs = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE);
            String uiConfig = prefs.getString("uiConfig", "{}");
            // A malformed stored uiConfig throws here and is swallowed, which leaves the stored
            // config untouched and sends no event.
            JSONObject uiObj = new JSONObject(uiConfig);
            uiObj.put("customMessage", message);
            CallUtils.setPref(context, "uiConfig", uiObj.toString());
            WritableMap params = Arguments.createMap();
            // The event carries an empty map, so the message reaches the JS side only through the
            // stored config.
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onConnectionStateChange", params);
        } catch (Exception e) {
            e.toString();
        }
    }

    // ── Retry Scheduling ─────────────────────────────────────────────────────────

    public final void scheduleRetry() {
        if (retryTask != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("retryAttemptCount", retryCount);
            data.put("isReconnecting", reconnecting);
            analytics.logEvent("reconnection_skipped_already_in_progress", data);
            return;
        }
        if (failureStartMillis == 0) {
            failureStartMillis = System.currentTimeMillis();
            analytics.logEvent("connection_failure_period_started", null);
        }
        long failureDuration = System.currentTimeMillis() - failureStartMillis;

        // Example: a failure period opened 95000 ms ago gives 95000 > 90000, so the call ends with
        // param1 = 95 seconds.
        if (failureDuration > CIRCUIT_BREAKER_MAX_DURATION * 1000) {
            terminateCall("after_90_seconds_timeout",
                    retryCount,
                    failureDuration / 1000);
            return;
        }

        // The timeout check runs first, so a period past 90 seconds ends the call as a timeout
        // even when retries remain.
        if (retryCount >= MAX_RETRY_ATTEMPTS) {
            terminateCall("after_max_retries", retryCount);
            return;
        }

        CallUtils.startCallbackThread(new RetryRunnable(this, failureDuration));
    }


    public final void terminateCall(String reason, Object... extraParams) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        data.put("retryAttemptCount", retryCount);

        // Extra values are stored as param0, param1 and so on. In the timeout case param0 repeats
        // retryCount and param1 holds the elapsed seconds.
        if (extraParams.length > 0) {
            for (int i = 0; i < extraParams.length; i++) {
                data.put("param" + i, extraParams[i]);
            }
        }
        analytics.logEvent("call_terminated_" + reason, data);

        // Clears the reconnecting flag through setUiMessage, then ends the call only when a
        // WebRtcCallManager exists for the current context.
        setUiMessage("Call disconnected", false);
        WebRtcCallManager manager = WebRtcCallManager.getSingletonInstance(ReactContextHolder.getContext());
        if (manager != null) {
            manager.endCall();
        }
    }
}
