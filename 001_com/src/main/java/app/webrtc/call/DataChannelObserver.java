/*
 * Handles callbacks for one WebRTC data channel on behalf of WebRtcDataChannelManager. Incoming
 * messages are decoded as UTF-8 JSON, logged, and forwarded to JavaScript as onDataChannelMessage;
 * a message may also trigger a call transfer or a schedule-change notification. State changes are
 * logged and mirrored to JavaScript. The observer shares the manager's reconnectPending and
 * restorePending flags: CLOSED sets reconnectPending, and the next OPEN clears both flags and
 * replays the stored values through the manager.
 */
package app.webrtc.call;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.Objects;

import org.json.JSONObject;
import org.webrtc.DataChannel;

public final class DataChannelObserver implements DataChannel.Observer {

    /**
     * The channel whose state() is read in onStateChange. It is the same channel the manager
     * registered this observer on.
     */
    public final DataChannel channel;
    public final WebRtcDataChannelManager manager;

    public DataChannelObserver(WebRtcDataChannelManager manager, DataChannel channel) {
        this.manager = manager;
        this.channel = channel;
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // buffer.data is a ByteBuffer
        try {
            java.nio.ByteBuffer data = buffer.data;
            // remaining() sizes the array to the unread part of the buffer, and get() advances the
            // buffer's position, so the payload can be read only once.
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            String dataString = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
            // A payload that is not a JSON object throws here, before anything is logged or
            // emitted. The catch below then logs data_channel_message_exception instead.
            JSONObject message = new JSONObject(dataString);

            // Log message received
            java.util.HashMap<String, Object> msgData = new java.util.HashMap<>();
            msgData.put("contactId", "default");
            msgData.put("message", dataString);
            manager.logger.logEvent("data_channel_message", msgData);

            WritableMap params = Arguments.createMap();
            params.putString("contactID", "default");
            params.putString("message", dataString);
            WebRtcDataChannelManager.emitEvent(manager, "onDataChannelMessage", params);

            String skillId = "";
            // When skillId is present, a transfer-call request is forwarded, and the same message
            // is still checked for eventType afterwards.
            if(message.has("skillId")) {
                skillId = message.getString("skillId");
                // Send transfer call to webRtcCallManager
                WebRtcDataChannelManager.sendTransferCall(manager, skillId);
            }

            String eventType = message.optString("eventType");
            // optString returns an empty string when eventType is missing, so only an exact match
            // shows the notification.
            if ("SchedChange_Event".equals(eventType)) {
                WebRtcDataChannelManager.showScheduleChangeNotification(manager);
            }

        } catch (Exception e) {
            e.toString();
            java.util.HashMap<String, Object> err = new java.util.HashMap<>();
            err.put("error", e.getMessage());
            err.put("contactId", "default");
            manager.logger.logEvent("data_channel_message_exception", err);
        }
    }

    @Override
    public void onStateChange() {
        // The state is read from the channel when the callback runs, because the callback itself
        // carries no state argument.
        DataChannel.State state = channel.state();
        String idStr = "default";

        Objects.toString(state);

        // Log data channel state changes
        java.util.HashMap<String, Object> stateData = new java.util.HashMap<>();
        stateData.put("contactId", idStr);
        stateData.put("state", state.toString());

        switch (state) {
            case CONNECTING:
                manager.logger.logEvent("data_channel_connecting", stateData);
                break;

            case OPEN:
                manager.logger.logEvent("data_channel_opened", stateData);

                // Dispatch event when data channel opens
                WebRtcDataChannelManager.emitEvent(manager, "onDataChannelOpened", null);

                // The resend happens only after a prior CLOSED or a restore request. A first OPEN
                // with both flags false sends nothing.
                if (manager.reconnectPending || manager.restorePending) {
                    manager.reconnectPending = false;
                    manager.restorePending = false;
                    // Resend DataChannel values after reconnection
                    manager.resendDataChannelValues();
                }

                break;

            case CLOSING:
                manager.logger.logEvent("data_channel_closing", stateData);
                break;

            case CLOSED:
                // The flag is set here so that the next OPEN on this manager replays the stored
                // values.
                manager.reconnectPending = true;

                manager.logger.logEvent("data_channel_closed", stateData);

                // Dispatch event when data channel closes
                WebRtcDataChannelManager.emitEvent(manager, "onDataChannelClosed", null);

                break;

            // Any state not listed above reaches this branch, which only logs it.
            default:
                java.util.HashMap<String, Object> errorData = new java.util.HashMap<>();
                errorData.put("Error", "Unexpected DataChannel state: " + state);
                manager.logger.logEvent("data_channel_error", errorData);
                break;
        }
    }
}
