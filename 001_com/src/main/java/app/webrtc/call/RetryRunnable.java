package app.webrtc.call;

import com.solletor.webrtccall.WebRtcCallManager;

import java.util.HashMap;

/**
 * One reconnect attempt, run with the result of the network check: with internet the socket is
 * reconnected; either way the next check is scheduled, and the socket's open cancels it.
 */
public final class RetryRunnable implements BoolCallback {
    /** Time between attempts; 15 attempts fit in the 90 seconds a failure period may last. */
    public static final long RETRY_DELAY_MS = 3000;

    public final ReconnectManager manager;
    public final long failureDuration;

    public RetryRunnable(ReconnectManager manager, long failureDuration) {
        this.manager = manager;
        this.failureDuration = failureDuration;
    }

    @Override
    public void onResult(boolean hasInternet) {
        ReconnectManager manager = this.manager;
        manager.retryCount++;
        HashMap<String, Object> data = new HashMap<>();
        data.put("retryAttemptCount", manager.retryCount);
        data.put("failureDurationSeconds", failureDuration / 1000);
        data.put("hasInternet", hasInternet);
        manager.analytics.logEvent("reconnection_attempt", data);
        if (hasInternet) {
            manager.setUiMessage("Reconnecting...", true);
            WebRtcCallManager callManager = WebRtcCallManager.getSingletonInstance(ReactContextHolder.getContext());
            if (callManager != null) {
                callManager.ensureWebSocketConnected();
            }
        }
        ActionRunnable retry = new ActionRunnable(1, manager, null);
        manager.retryTask = retry;
        manager.handler.postDelayed(retry, RETRY_DELAY_MS);
    }
}
