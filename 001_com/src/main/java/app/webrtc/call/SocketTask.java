/*
 * Runs one of two jobs for a CallSocketClient, chosen by taskType. Code 0 reads a "talking" flag
 * from a private preferences JSON file. When it is set, the task clears the peer connection
 * listener, closes the connection of the contact keyed by the current user id, and may schedule a
 * reconnect retry; when it is not set, the ringtone is paused. Any other code pings the server
 * over the socket engine if it is open, and otherwise hands reconnection to a
 * NetworkChangeListener. Failures in either job are swallowed or reported as analytics events
 * rather than thrown.
 */
package app.webrtc.call;

import android.content.Context;

import app.config.AppConfig;
import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketTask implements Runnable {
    /**
     * Only 0 selects connection handling; every other value, negative ones included, falls to the
     * default ping branch.
     */
    public final int taskType;
    public final CallSocketClient client;

    public SocketTask(CallSocketClient callSocketClient, int taskType) {
        this.taskType = taskType;
        this.client = callSocketClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallSocketClient callSocketClient = this.client;
        switch (this.taskType) {
            case 0:
                // Connection handling: close the active peer connection while talking, otherwise register a listener
                ReactApplicationContext reactApplicationContext = callSocketClient.reactContext;
                if (reactApplicationContext != null) {
                    try {
                        // A missing uiConfig key yields "{}", so talking reads false. Malformed
                        // JSON throws JSONException, which is dropped without the analytics event
                        // that other exceptions get.
                        if (new JSONObject(reactApplicationContext.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE).getString("uiConfig", "{}")).optBoolean("talking", false)) {
                            ReactApplicationContext context = ReactContextHolder.getContext();
                            // Returning here with no held context also skips the reconnect
                            // scheduling below.
                            if (context == null) {
                                return;
                            }
                            WebRtcCallManager callManager = WebRtcCallManager.getSingletonInstance(context);
                            // When the manager or its peer connection manager is null, no
                            // connection is closed, but reconnect scheduling below still runs.
                            if (callManager != null) {
                                PeerConnectionManager peerConnectionManager = callManager.getPeerConnectionManager();
                                if (peerConnectionManager != null) {
                                    try {
                                        // The listener is cleared before any close attempt, so it
                                        // stays null even when the user id or contact lookup
                                        // fails.
                                        peerConnectionManager.listener = null;
                                        String userId = AppConfig.getUniqueUserId(reactApplicationContext);
                                        if (userId != null && !userId.isEmpty()) {
                                            try {
                                                // The user id must parse as a long to match
                                                // the contactIds keys. A non-numeric id silently
                                                // skips the close.
                                                Long userIdKey = Long.valueOf(userId);
                                                Map<Long, JSONObject> contactIds = callManager.getContactIds();
                                                // A key mapped to null, or a contact without
                                                // "contactID", ends without a close.
                                                if (contactIds != null && contactIds.containsKey(userIdKey)) {
                                                    JSONObject contact = contactIds.get(userIdKey);
                                                    if (contact != null && contact.has("contactID")) {
                                                        // The id is read as a long and passed as its decimal
                                                        // string, so contactID 42 is closed as "42".
                                                        peerConnectionManager.closeConnection(String.valueOf(contact.getLong("contactID")));
                                                    }
                                                }
                                            } catch (NumberFormatException ignored) {
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            try {
                                ReconnectManager connectionMonitor = ReconnectManager.getInstance();
                                // A retry is scheduled only when no retry task is pending and no
                                // reconnect is in progress, so repeated runs while talking do not
                                // stack retries.
                                if (connectionMonitor != null && connectionMonitor.retryTask == null && !connectionMonitor.reconnecting) {
                                    connectionMonitor.scheduleRetry();
                                }
                            } catch (Exception ignored) {
                            }
                            return;
                        }
                        try {
                            // The returned instance is not kept, because pauseRingtone is called
                            // statically.
                            RingingPlaybackManager.getInstance();
                            // With talking false the ringtone is paused; the result is not needed.
                            NoOpPromise callEventListener = new NoOpPromise();
                            RingingPlaybackManager.pauseRingtone(callEventListener);
                        } catch (Exception ignored) {
                        }
                    } catch (JSONException ignored) {
                    } catch (Exception e) {
                        try {
                            HashMap eventData = new HashMap();
                            // A null message becomes "unknown", so the event always carries
                            // readable exception text.
                            eventData.put("exception", e.getMessage() != null ? e.getMessage() : "unknown");
                            callSocketClient.analytics.logEvent("web_socket_error_exception", eventData);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            default:
                // Ping the server, or reconnect when the socket is not connected
                try {
                    // Only an open engine gets a ping, and each sent ping is logged with its JSON
                    // and the engine's ready state.
                    if (callSocketClient.engine.isOpen()) {
                        JSONObject pingEvent = new JSONObject().put("type", "rtccall").put("subType", "audio").put("action", "ping");
                        callSocketClient.sendCallEvent(pingEvent);
                        HashMap eventData = new HashMap();
                        eventData.put("message", pingEvent.toString());
                        eventData.put("socketState", callSocketClient.engine.getReadyState());
                        Analytics.getInstance().logEvent("ping_sent_to_server", eventData);
                    } else {
                        // The ping is cancelled before reconnection starts. Because this try has
                        // its own catch, ping_not_sent is logged even if the hand-off to the
                        // callback thread throws.
                        try {
                            callSocketClient.cancelPing();
                            CallUtils.startCallbackThread(new NetworkChangeListener(callSocketClient, 2));
                        } catch (Exception ignored) {
                        }
                        HashMap eventData = new HashMap();
                        eventData.put("socketState", callSocketClient.engine.getReadyState());
                        Analytics.getInstance().logEvent("ping_not_sent", eventData);
                    }
                    return;
                } catch (Exception e) {
                    // Failures from sending or from logging land here. Unlike case 0, the message
                    // is stored as-is, so it may be null.
                    HashMap eventData = new HashMap();
                    eventData.put("socketState", callSocketClient.engine.getReadyState());
                    eventData.put("exception", e.getMessage());
                    Analytics.getInstance().logEvent("ping_exception", eventData);
                    // The same cancel-and-reconnect steps as the not-open branch run here, so a
                    // failed ping also triggers recovery.
                    try {
                        callSocketClient.cancelPing();
                        CallUtils.startCallbackThread(new NetworkChangeListener(callSocketClient, 2));
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
        }
    }
}
