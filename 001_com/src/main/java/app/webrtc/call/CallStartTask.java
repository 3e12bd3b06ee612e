/*
 * Runs the call start flow, with the behavior chosen by mode. Mode 0 runs the whole sequence on
 * the calling thread. It logs the start, loads the live or staging flag, makes sure the web socket
 * is up and fetches a JWT. It then fetches TURN credentials and, when none is stored, a unique
 * user id, saves each in preferences, and finally publishes the Ringing state and starts ringing.
 * Progress reaches the session listener through tasks posted to the main handler. A failure
 * outside the inner try blocks logs failed_to_start_call and posts an error task instead.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.config.WebRtcEnvironment;
import app.network.ApiClient;

import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;

import org.json.JSONObject;

public final class CallStartTask implements Runnable {
    /**
     * 0 runs the start flow, 1 returns at once, and any other value logs a success event.
     */
    public final int mode;

    public final CallSession session;
    public CallStartTask(CallSession callSession, int mode) { this.mode = mode;
        this.session = callSession;
    }

    /**
     * The task built here has mode 1, which returns at once when run.
     */
    public CallStartTask(CallSession callSession, String status, String message) {
        mode = 1;
        this.session = callSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                // Base for the requests below whenever WebRtcEnvironment.live is false.
                String stagingUrl = "https://staging.webrtc.example/";
                CallSession callSession = this.session;
                Handler mainHandler = callSession.mainHandler;
                ReactApplicationContext context = callSession.context;
                try {
                    Analytics.getInstance().logEvent("start_call_triggered", null);
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE);
                        // The flag may have been stored as a string instead of a boolean.
                        try {
                            // The flag is a static value, so this sets the environment for every
                            // later request in the process.
                            WebRtcEnvironment.live = sharedPreferences.getBoolean("webrtcLive", false);
                        } catch (ClassCastException e) {
                            WebRtcEnvironment.live = "true".equalsIgnoreCase(
                                    sharedPreferences.getString("webrtcLive", "false"));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        // Any other read failure falls back to staging.
                        WebRtcEnvironment.live = false;
                    }
                    WebRtcCallManager callManager = WebRtcCallManager.getSingletonInstance(context);
                    if (callManager != null) {
                        // A null manager skips the connect, and the flow continues.
                        callManager.ensureWebSocketConnected();
                    }
                    String token = ApiClient.fetchJwtToken();
                    callSession.token = token;
                    // Only a missing token stops the start; the exception is caught below and
                    // reported as failed_to_start_call.
                    if (token == null) {
                        throw new Exception("Failed to get JWT token");
                    }
                    // Stored before the TURN request, which is sent with the same token.
                    CallUtils.setPref(context, "jwt", token);
                    Analytics.getInstance().logEvent("jwt_token_obtained", null);
                    String jwt = callSession.token;
                    JSONObject turnCredentials;
                    try {
                        // Uses the base chosen above; for example, with live false,
                        // generateTurnCred is appended to the staging base.
                        String response = ApiClient.request((WebRtcEnvironment.live ? "https://webrtc.example/"
                                : stagingUrl).concat("generateTurnCred"), jwt);
                        if (response != null) {
                            turnCredentials = new JSONObject(response);
                        } else {
                            turnCredentials = null;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        turnCredentials = null;
                    }
                    // Missing or unparsable credentials are skipped; the start goes on without
                    // storing or logging them.
                    if (turnCredentials != null) {
                        CallUtils.setPref(context, "turnCredentials", turnCredentials.toString());
                        Analytics.getInstance().logEvent("turn_credentials_obtained", null);
                    }
                    String storedUserId = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE)
                            .getString("uniqueUserId", null);
                    // A user id is fetched only once; a non-empty stored value skips the request.
                    if (storedUserId == null || storedUserId.isEmpty()) {
                        String idToken = callSession.token;
                        String userId;
                        try {
                            String response = ApiClient.request((WebRtcEnvironment.live ? "https://webrtc.example/"
                                    : stagingUrl).concat("generateId"), idToken);
                            if (response != null) {
                                // Strips every double quote and the surrounding whitespace, so a
                                // JSON string response "abc" is stored as abc.
                                userId = response.replace("\"", "").trim();
                            } else {
                                userId = null;
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            userId = null;
                        }
                        if (userId != null) {
                            CallUtils.setPref(context, "uniqueUserId", userId);
                            Analytics.getInstance().logEvent("unique_user_id_obtained", null);
                        }
                    }
                    // UI state is emitted whether or not a listener is set.
                    CallUtils.emitUiState(context, "Ringing...", false, false);
                    if (callSession.listener != null) {
                        mainHandler.post(new CallStartTask(callSession, "ringing", "Ringing..."));
                    }
                    RingingPlaybackManager ringingPlaybackManager = RingingPlaybackManager.getInstance();
                    // Posted to the ringing manager's handler, so it runs later on that handler's
                    // thread rather than inside this flow.
                    ringingPlaybackManager.mainHandler.post(new ActionRunnable(7, ringingPlaybackManager, context));
                    Analytics.getInstance().logEvent("start_call_completed", null);
                    if (callSession.listener != null) {
                        // Mode 2 falls to the default branch, which logs native_call_start_success
                        // on the main thread.
                        mainHandler.post(new CallStartTask(callSession, 2));
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // getMessage may be null; the error property is then null and logEvent drops
                    // it, so the event carries no error key.
                    HashMap map = new HashMap<>();
                    map.put("error", e.getMessage());
                    Analytics.getInstance().logEvent("failed_to_start_call", map);
                    String errorMessage = e.getMessage();
                    if (callSession.listener != null) {
                        // The error reaches the listener on the main thread, and only when a
                        // listener is set.
                        mainHandler.post(new ActionRunnable(5, callSession, errorMessage));
                    }
                }
                return;
            }
            case 1:
                return;
            default:
                try {
                    Analytics.getInstance().logEvent("native_call_start_success", null);
                } catch (Exception e) {
                    e.toString();
                }
                return;
        }
    }
}
