package app.webrtc.call;

import android.content.Context;

import app.config.AppConfig;
import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that dispatches on taskType. 0 runs the connection handling and every other value runs
 * the ping check, both against the same client.
 */
public final class SocketTask implements Runnable {
    public final int taskType;
    public final CallSocketClient client;

    public SocketTask(CallSocketClient callSocketClient, int i) {
        this.taskType = i;
        this.client = callSocketClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskType;
        CallSocketClient callSocketClient = this.client;
        switch (i) {
            case 0:
                // Connection handling: close the active peer connection while talking, otherwise register a listener
                ReactApplicationContext reactApplicationContext = callSocketClient.reactContext;
                if (reactApplicationContext != null) {
                    try {
                        // A missing "uiConfig" entry reads as "{}", so talking is false and the
                        // listener branch runs. Malformed JSON throws JSONException, which is
                        // swallowed, so neither branch runs.
                        if (new JSONObject(reactApplicationContext.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE).getString("uiConfig", "{}")).optBoolean("talking", false)) {
                            ReactApplicationContext context = ReactContextHolder.getContext();
                            if (context == null) {
                                return;
                            }
                            WebRtcCallManager singletonInstance = WebRtcCallManager.getSingletonInstance(context);
                            if (singletonInstance != null) {
                                PeerConnectionManager peerConnectionManager = singletonInstance.getPeerConnectionManager();
                                if (peerConnectionManager != null) {
                                    try {
                                        // The listener is cleared before any close attempt, so it
                                        // stays null even when the call id or contact lookup
                                        // fails.
                                        peerConnectionManager.listener = null;
                                        String currentCallId = AppConfig.getUniqueUserId(reactApplicationContext);
                                        if (currentCallId != null && !currentCallId.isEmpty()) {
                                            try {
                                                // The current call id must parse as a long to match
                                                // the contactIds keys. A non-numeric id silently
                                                // skips the close.
                                                Long valueOf = Long.valueOf(currentCallId);
                                                Map<Long, JSONObject> contactIds = singletonInstance.getContactIds();
                                                if (contactIds != null && contactIds.containsKey(valueOf)) {
                                                    JSONObject jSONObject = contactIds.get(valueOf);
                                                    if (jSONObject != null && jSONObject.has("contactID")) {
                                                        // closeConnection takes the contact id as a decimal
                                                        // string. A non-numeric "contactID" throws and is
                                                        // swallowed.
                                                        peerConnectionManager.closeConnection(String.valueOf(jSONObject.getLong("contactID")));
                                                    }
                                                }
                                            } catch (NumberFormatException unused) {
                                            } catch (Exception unused2) {
                                            }
                                        }
                                    } catch (Exception unused3) {
                                    }
                                }
                            }
                            try {
                                ReconnectManager connectionMonitor = ReconnectManager.getInstance();
                                // A retry is scheduled only when none is pending and no reconnect
                                // is running, so repeated runs add no duplicate retries.
                                if (connectionMonitor != null && connectionMonitor.retryTask == null && !connectionMonitor.reconnecting) {
                                    connectionMonitor.scheduleRetry();
                                }
                            } catch (Exception unused4) {
                            }
                            // While talking, the event listener is never registered.
                            return;
                        }
                        try {
                            RingingPlaybackManager.getInstance();
                            // With talking false the ringtone is paused; the result is not needed.
                            NoOpPromise callEventListener = new NoOpPromise();
                            RingingPlaybackManager.pauseRingtone(callEventListener);
                        } catch (Exception unused5) {
                        }
                    } catch (JSONException unused6) {
                    } catch (Exception e) {
                        try {
                            HashMap hashMap = new HashMap();
                            // A null exception message is logged as "unknown".
                            hashMap.put("exception", e.getMessage() != null ? e.getMessage() : "unknown");
                            callSocketClient.analytics.logEvent("web_socket_error_exception", hashMap);
                        } catch (Exception unused7) {
                        }
                    }
                }
                return;
            // Handles every taskType other than 0.
            default:
                // Ping the server, or reconnect when the socket is not connected
                try {
                    if (callSocketClient.engine.isOpen()) {
                        JSONObject put = new JSONObject().put("type", "rtccall").put("subType", "audio").put("action", "ping");
                        callSocketClient.sendCallEvent(put);
                        HashMap hashMap = new HashMap();
                        hashMap.put("message", put.toString());
                        hashMap.put("socketState", callSocketClient.engine.getReadyState());
                        Analytics.getInstance().logEvent("ping_sent_to_server", hashMap);
                    } else {
                        try {
                            // The ping is cancelled before the reconnect starts, whenever the
                            // socket is not connected.
                            callSocketClient.cancelPing();
                            CallUtils.startCallbackThread(new NetworkChangeListener(callSocketClient, 2));
                        } catch (Exception unused8) {
                        }
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("socketState", callSocketClient.engine.getReadyState());
                        Analytics.getInstance().logEvent("ping_not_sent", hashMap2);
                    }
                    return;
                } catch (Exception e) {
                    HashMap hashMap3 = new HashMap();
                    hashMap3.put("socketState", callSocketClient.engine.getReadyState());
                    hashMap3.put("exception", e.getMessage());
                    Analytics.getInstance().logEvent("ping_exception", hashMap3);
                    try {
                        callSocketClient.cancelPing();
                        CallUtils.startCallbackThread(new NetworkChangeListener(callSocketClient, 2));
                        return;
                    } catch (Exception unused9) {
                        return;
                    }
                }
        }
    }
}
