/*
 * A lazily created singleton that holds the call's WebRTC data channels and bridges them to React
 * Native and SharedPreferences; registerChannel files each channel under the key default. Values
 * saved from JavaScript are stored both as a per-key preference and inside a JSON object under
 * dataChannelData, then sent if a channel is open. After a close and reopen,
 * resendDataChannelValues replays the stored values. sendData wraps values in a
 * call-event/data-transfer envelope unless they are already wrapped, while broadcastMessage sends
 * raw text. DataChannelObserver calls the static emit, transfer and notification helpers with this
 * instance and shares its two pending flags.
 */
package app.webrtc.call;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.solletor.localnotification.LocalNotificationModule;
import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import channeldata.ChannelDataKeys;

public final class WebRtcDataChannelManager {

    public static volatile WebRtcDataChannelManager instance;
    /**
     * Maps a contact id to its channel. registerChannel only ever uses the key default.
     */
    public final HashMap<String, DataChannel> channels = new HashMap<>();
    // Dedicated executor for data channel operations
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Analytics logger = Analytics.getInstance();
    /**
     * DataChannelObserver sets this on CLOSED and clears it on the next OPEN, which also triggers
     * a resend. closeAll clears it too.
     */
    public volatile boolean reconnectPending = false;
    /**
     * Like reconnectPending, this triggers a resend on the next OPEN. The two flags are always
     * cleared together.
     */
    public volatile boolean restorePending = false;

    public static WebRtcDataChannelManager getInstance() {
        if (instance == null) {
            synchronized (WebRtcDataChannelManager.class) {
                if (instance == null) {
                    instance = new WebRtcDataChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Emits an event to React Native JS.
     * Adds contactID to the event parameters.
     */
    public static void emitEvent(WebRtcDataChannelManager manager, String eventName, WritableMap params) {
        // Sends nothing when there is no React context or no active catalyst instance; the event
        // is dropped, not queued. A null params becomes an empty map, and contactID is set to
        // default in every case.
        ReactContext ctx = ReactContextHolder.getContext();
        if (ctx != null && ctx.hasActiveCatalystInstance()) {
            if (params == null) {
                params = Arguments.createMap();
            }
            // Always add contactID
            params.putString("contactID", "default");
            try {
                ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, params);
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * Static helper to save to SharedPreferences and send through data channel.
     */
    public static void saveDataChannelValue(ReactApplicationContext reactContext, String key, String value) {
        try {
            // For a null value, the per-key preference gets an empty string, while put(key, null)
            // on the JSON object below removes the key instead.
            String valueStr = (value != null) ? value.toString() : "";

            String sharedPrefKey = "dataChannelData_" + key;
            CallUtils.setPref(reactContext, sharedPrefKey, valueStr);

            // Save to dataChannelData (main storage)
            String existingData = reactContext.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE)
                    .getString("dataChannelData", "{}");

            try {
                JSONObject jsonObj = new JSONObject(existingData);
                jsonObj.put(key, value);

                // Save back to dataChannelData
                CallUtils.setPref(reactContext, "dataChannelData", jsonObj.toString());
            } catch (Exception e) {
                e.getMessage();
            }

            WebRtcDataChannelManager manager = WebRtcDataChannelManager.getInstance();
            // The value is sent only if a channel is open right now. Otherwise it waits in storage
            // for the replay after a reconnect.
            manager.sendToOpenChannel(key, value);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Static helper to load DataChannel value from SharedPreferences.
     */
    public static String loadStoredValue(ReactApplicationContext reactContext, String key) {
        // Returns null for a missing key, a JSON null, an empty result or unparsable stored JSON.
        // A found value is converted with toString, including numbers and nested objects, and
        // copied into the per-key preference so later direct reads find it.
        try {
            String stored = reactContext.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE)
                    .getString("dataChannelData", "{}");

            JSONObject jsonObj = new JSONObject(stored);
            if (!jsonObj.has(key) || jsonObj.isNull(key)) {
                return null;
            }
            Object value = jsonObj.get(key);
            String result = value != null ? value.toString() : "";
            if (result.isEmpty()) {
                return null;
            }

            String sharedPrefKey = "dataChannelData_" + key;
            // Sync to shared preferences with specific key.
            CallUtils.setPref(reactContext, sharedPrefKey, result);

            return result;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Sends a transfer-call event to the call manager for the given skillId.
     */
    public static void sendTransferCall(WebRtcDataChannelManager manager, String skillId) {
        try {
            // The call manager is looked up with the current React context, and the event is
            // dropped if the lookup returns null.
            WebRtcCallManager callManager = WebRtcCallManager.getSingletonInstance(ReactContextHolder.getContext());
            JSONObject event = new JSONObject()
                    .put("type", "rtccall")
                    .put("subType", "audio")
                    .put("action", "transfer-call")
                    .put("skillId", skillId);
            if (callManager != null) {
                callManager.sendEvent(event);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    public void closeAll() {
        // Clearing both flags first means no replay is pending. Each channel is then closed and
        // disposed, a failure on one does not stop the others, and finally the map is emptied.
        reconnectPending = false;
        restorePending = false;
        for (org.webrtc.DataChannel ch : channels.values()) {
            if (ch != null) {
                try {
                    ch.close();
                    ch.dispose();
                } catch (Exception e) {
                    e.toString();
                }
            }
        }
        channels.clear();
    }


    /**
     * Registers a data channel as the "default" channel, replacing any previous one.
     */
    public void registerChannel(org.webrtc.DataChannel ch) {
        String contactId = "default";

        // Close existing if any
        if (channels.containsKey(contactId)) {
            // The previous default channel is closed and disposed before being replaced, so at
            // most one default channel stays registered.
            org.webrtc.DataChannel existing = channels.get(contactId);
            if (existing != null) {
                try {
                    existing.close();
                    existing.dispose();
                } catch (Exception e) {
                    e.toString();
                }
            }
        }

        channels.put(contactId, ch);
        // Register observer
        ch.registerObserver(new DataChannelObserver(this, ch));
    }

    /**
     * Sends the value through the first OPEN data channel.
     */
    public void sendToOpenChannel(String key, String value) {
        try {
            // HashMap iteration order is unspecified, so when several channels are open, the one
            // that receives the value is arbitrary. The loop stops after the first open channel
            // and sends nothing if none is open.
            for (java.util.Map.Entry<String, org.webrtc.DataChannel> entry : channels.entrySet()) {
                org.webrtc.DataChannel dc = entry.getValue();
                if (dc != null && dc.state() == org.webrtc.DataChannel.State.OPEN) {
                    sendData(entry.getKey(), key, value);
                    return;
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Resend all DataChannel values from SharedPreferences after reconnection.
     */
    void resendDataChannelValues() {
        try {
            ReactApplicationContext ctx = ReactContextHolder.getContext();
            if (ctx == null) return;

            // Stored data channel keys, in the order they are resent
            int[] keyIds = new int[]{16, 2, 3, 9, 8, 7, 13, 14, 15, 5, 6, 10, 11, 12, 4};

            for (int keyId : keyIds) {
                String key = ChannelDataKeys.keyName(keyId);
                String storageKey = "dataChannelData_" + key;
                String value = ctx.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE)
                        .getString(storageKey, null);
                // The per-key preference is tried first. A missing or empty entry falls back to
                // the combined JSON store, and that lookup also rewrites the per-key entry.
                if (value == null || value.isEmpty()) {
                    value = loadStoredValue(ctx, key);
                }
                if (value != null && !value.isEmpty()) {
                    // sendData returns silently unless the default channel is registered and OPEN.
                    sendData("default", key, value);
                }

            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Sends data over the data channel with the given value.
     *
     * @param dataKey The channel key (typically "default")
     * @param action Action to take
     * @param value The value to send (typically JSON string)
     */
    public void sendData(String dataKey, String action, String value) {
        try {
            // Returns silently for an empty key, an unregistered channel, or a channel that is not
            // OPEN.
            if (dataKey == null || dataKey.isEmpty()) {
                return;
            }

            org.webrtc.DataChannel dataChannel = channels.get(dataKey);
            if (dataChannel == null) {
                return;
            }

            org.webrtc.DataChannel.State dcState;
            try {
                dcState = dataChannel.state();
            } catch (Exception e) {
                e.toString();
                return;
            }
            if (dcState != org.webrtc.DataChannel.State.OPEN) {
                return;
            }

            // Build envelope (no value unwrapping/merging)
            String valueString = (value != null) ? value.toString() : "";
            String messageString = null;
            if (valueString != null) {
                String trimmed = valueString.trim();
                // A value that already looks like a full envelope is sent unchanged so it is not
                // wrapped twice. The check is a plain substring match on the compact form, so
                // {"type":"call-event","subType":"data-transfer",...} passes, but the same text
                // with a space after a colon gets wrapped again.
                if (trimmed.startsWith("{")
                        && trimmed.contains("\"type\":\"call-event\"")
                        && trimmed.contains("\"subType\":\"data-transfer\"")) {
                    messageString = valueString;
                }
            }
            if (messageString == null) {
                JSONObject messageObj = new JSONObject();
                messageObj.put("type", "call-event");
                messageObj.put("subType", "data-transfer");
                // For example, sendData("default", "k", "v") sends an envelope with action k and
                // value v.
                messageObj.put("action", action != null ? action : "data-transfer");
                messageObj.put("value", value != null ? value : "");
                messageString = messageObj.toString();
            }

            java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(
                    messageString.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // false marks the buffer as text rather than binary, which fits the UTF-8 JSON that
            // DataChannelObserver parses on receipt.
            org.webrtc.DataChannel.Buffer dcBuffer = new org.webrtc.DataChannel.Buffer(buffer, false);

            dataChannel.send(dcBuffer);
        } catch (Exception e) {
            e.toString();
            try {
                java.util.HashMap<String, Object> errorData = new java.util.HashMap<>();
                // Send and serialization failures are reported through the analytics logger
                // instead of being thrown to the caller.
                errorData.put("Error", e.getMessage() != null ? e.getMessage() : "unknown");
                logger.logEvent("data_channel_error", errorData);
            } catch (Exception ignored) {
                ignored.toString();
            }
        }
    }

    public void broadcastMessage(String message) {
        try {
            // Sends the message as raw text, without the envelope that sendData adds. An empty
            // message or an empty channel map sends nothing.
            if (message == null || message.isEmpty()) return;
            if (channels.isEmpty()) return;

            // Prefer the "default" channel
            String dcKey = "default";
            org.webrtc.DataChannel dc = null;

            org.webrtc.DataChannel candidate = null;
            try {
                candidate = channels.get(dcKey);
                // The default channel is preferred only if it is OPEN. A failure reading its state
                // falls through to the search below.
                if (candidate != null && candidate.state() == org.webrtc.DataChannel.State.OPEN) {
                    dc = candidate;
                }
            } catch (Exception e) {
                e.toString();
            }

            if (dc == null) {
                // Fallback: pick any other open channel
                for (java.util.Map.Entry<String, org.webrtc.DataChannel> entry : channels.entrySet()) {
                    try {
                        if (entry.getValue() != null && entry.getValue().state() == org.webrtc.DataChannel.State.OPEN) {
                            dc = entry.getValue();
                            break;
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            }

            // Nothing is sent when no channel is open.
            if (dc == null) return;

            try {
                java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(
                        message.getBytes(java.nio.charset.StandardCharsets.UTF_8)
                );
                org.webrtc.DataChannel.Buffer dcBuffer = new org.webrtc.DataChannel.Buffer(buffer, false);
                dc.send(dcBuffer);
            } catch (Exception ex) {
                ex.toString();
                // The rethrow sends a failed send to the outer catch, so it is logged as
                // data_channel_error.
                throw ex;
            }
        } catch (Exception e) {
            e.toString();
            try {
                java.util.HashMap<String, Object> errorData = new java.util.HashMap<>();
                errorData.put("Error", e.getMessage() != null ? e.getMessage() : "unknown");
                logger.logEvent("data_channel_error", errorData);
            } catch (Exception ignored) {
                ignored.toString();
            }
        }
    }

    public static void showScheduleChangeNotification(WebRtcDataChannelManager manager) {
        try {
            // Check if app is in background
            final boolean appInBackground = !ProcessLifecycleOwner.get().getLifecycle()
                    .getCurrentState().isAtLeast(Lifecycle.State.RESUMED);

            if (!appInBackground) return;

            ReactApplicationContext context = ReactContextHolder.getContext();
            LocalNotificationModule notificationAPI = LocalNotificationModule.getSingletonInstance(context);
            // Without a React context or the notification module, the notification is skipped
            // silently.
            if (notificationAPI == null || context == null) return;

            // Values received from SharedPreference
            String notificationTitle = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE)
                    .getString("scheduleChangeNotificationTitle", "Attention - Schedule Change Update");

            String notificationBody = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE)
                    .getString("scheduleChangeNotificationBody",
                            "A travel expert has shared an alternate option with you for your review. Tap here to review.");

            // Every schedule-change notification uses this same fixed id.
            int notificationId = 201;

            notificationAPI.showNotificationInternal(notificationTitle, notificationBody, notificationId, "schedule_change");

        } catch (Exception e) {
            e.toString();
        }
    }

}
