/*
 * Reacts to peer connection events for an audio call. Remote audio tracks are counted, logged and
 * enabled. A DISCONNECTED or FAILED state starts a NetworkChangeListener, while CONNECTED stops
 * the tone, sets the connected UI state and unmutes through both the call manager and a
 * WebRtcCallService intent. Each local ICE candidate is appended to the shared EventBuffer and the
 * whole buffer is sent every time, through the call manager's scheduler when a React context and
 * manager exist, or straight over the socket client otherwise.
 */
package app.webrtc.call;

import android.content.Intent;

import com.solletor.webrtccall.WebRtcCallManager;
import com.solletor.webrtccall.WebRtcCallModule;
import com.solletor.webrtccall.WebRtcCallService;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Handles WebRTC peer connection events. This class is responsible for:
 * - Managing ICE candidate exchange
 * - Handling connection state changes
 * - Managing remote media streams
 * - Coordinating with the call UI
 */
public final class CallConnectionHandler {
    /**
     * Signaling client that is passed to the reconnection listeners, checked for an open engine
     * after a reconnect, and used as the fallback route for ICE candidates.
     */
    public final CallSocketClient signaling;
    /**
     * Handed to the tone player's stopTone as its promise argument.
     */
    public final NoOpPromise listener;
    public final ReactApplicationContext context;
    /**
     * Used only for the remote track event; the other events in this class go through
     * Analytics.getInstance().
     */
    public final Analytics analytics;

    public CallConnectionHandler(CallSocketClient signaling, ReactApplicationContext reactContext, 
                               NoOpPromise listener, Analytics analytics) {
        this.signaling = signaling;
        this.listener = listener;
        this.context = reactContext;
        this.analytics = analytics;
    }

    public final void handleRemoteStream(String peerId, MediaStream stream) {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("contactId", peerId);
        eventData.put("audioTracksCount", stream.audioTracks.size());
        // The count is logged before the tracks are enabled, so it includes any null entries that
        // the loop below skips.
        analytics.logEvent("received_remote_track", eventData);
        
        for (AudioTrack track : stream.audioTracks) {
            if (track != null) {
                track.setEnabled(true);
            }
        }
    }

    public final void onConnectionStateChange(PeerConnection.PeerConnectionState state) {
        NoOpPromise promise = this.listener;

        try {
            // The flag is read before the switch, and a CONNECTED state clears it if it was set.
            boolean trackingDisabled = BranchTracking.getInstance().trackingDisabled;
            switch (state) {
                // DISCONNECTED and FAILED differ only in the second argument given to
                // NetworkChangeListener; states not listed in this switch do nothing.
                case DISCONNECTED:
                    CallUtils.startCallbackThread(new NetworkChangeListener(this.signaling, 0));
                    break;

                case FAILED:
                    CallUtils.startCallbackThread(new NetworkChangeListener(this.signaling, 1));
                    break;

                case CONNECTED:
                    ReconnectManager reconnectManager = ReconnectManager.getInstance();
                    boolean isReconnecting = reconnectManager.reconnecting;
                    ReactApplicationContext context = this.context;
                    // The catalyst instance is checked before getNativeModule, so the tone is
                    // stopped only while the React bridge is active.
                    boolean isValidContext = context != null && context.hasActiveCatalystInstance();
                    com.solletor.AudioTonePlayer.AudioTonePlayerModule audioPlayer =
                            isValidContext ? context.getNativeModule(com.solletor.AudioTonePlayer.AudioTonePlayerModule.class) : null;

                    if (audioPlayer != null) {
                        audioPlayer.stopTone(promise);
                    }

                    if (trackingDisabled) {
                        BranchTracking.getInstance().trackingDisabled = false;
                    }

                    // A first connection and a restored one end with the same connected UI state;
                    // only the reconnect path resets the retry state and logs whether the socket
                    // is also open.
                    if (!isReconnecting) {
                        CallUtils.emitUiState(context, "This call is connected to a Travel Expert", true, true);

                        if (context != null && context.hasActiveCatalystInstance()) {
                            WebRtcCallModule webCallModule = context.getNativeModule(WebRtcCallModule.class);
                            if (webCallModule != null) webCallModule.toggleMute(false);
                        }
                    } else {
                        Analytics.getInstance().logEvent("peerconnection_ready_during_reconnection", null);
                        reconnectManager.resetRetryState();

                        Map<String, Object> eventData = new HashMap<>();
                        eventData.put("peerConnected", true);
                        eventData.put("webSocketConnected", this.signaling != null && this.signaling.engine.isOpen());
                        Analytics.getInstance().logEvent("full_connection_restored", eventData);

                        CallUtils.emitUiState(context, "This call is connected to a Travel Expert", true, true);
                    }

                    // Unmutes through the call manager and also asks WebRtcCallService to unmute
                    // with an intent marked native; a failure here is swallowed so it never
                    // reaches the outer catch.
                    try {
                        WebRtcCallManager callManager = WebRtcCallManager.getSingletonInstance(context);
                        if (callManager != null) callManager.toggleMute(false);

                        Intent muteIntent = new Intent(context, WebRtcCallService.class);
                        muteIntent.setAction("ACTION_TOGGLE_MUTE");
                        muteIntent.putExtra("value", false);
                        muteIntent.putExtra("native", true);
                        if (context != null) context.startService(muteIntent);
                    } catch (Exception e) {
                        e.toString();
                    }
                    break;
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * When there is no socket client nothing is sent, and the candidate is not buffered either.
     */
    public final void sendIceCandidate(IceCandidate iceCandidate) {
        EventBuffer eventBuffer = EventBuffer.getInstance();
        CallSocketClient socketClient = this.signaling;

        if (socketClient != null) {
            try {
                // A null sdp or sdpMid becomes an empty string, and sdpMid and sdpMLineIndex are
                // repeated on the outer object that gets buffered.
                JSONObject candidateJson = new JSONObject()
                        .put("candidate", iceCandidate.sdp != null ? iceCandidate.sdp : "")
                        .put("sdpMid", iceCandidate.sdpMid != null ? iceCandidate.sdpMid : "")
                        .put("sdpMLineIndex", iceCandidate.sdpMLineIndex);

                JSONObject wrappedCandidate = new JSONObject()
                        .put("candidate", candidateJson)
                        .put("sdpMid", iceCandidate.sdpMid != null ? iceCandidate.sdpMid : "")
                        .put("sdpMLineIndex", iceCandidate.sdpMLineIndex);

                if (wrappedCandidate != null) {
                    try {
                        // The buffer is shared through EventBuffer.getInstance(), so candidates
                        // pile up across calls until it is reset.
                        if (eventBuffer.entries == null) {
                            eventBuffer.entries = new JSONArray();
                        }
                        eventBuffer.entries.put(wrappedCandidate);
                    } catch (Exception e) {
                        e.toString();
                    }
                }

                // Copies every buffered entry, so each send carries the full history: after three
                // candidates, the third call sends an array of three.
                JSONArray allEntries = new JSONArray();
                try {
                    for (int i = 0; i < eventBuffer.entries.length(); i++) {
                        allEntries.put(eventBuffer.entries.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                JSONObject iceCandidateEvent = new JSONObject()
                        .put("type", "rtccall")
                        .put("subType", "audio")
                        .put("action", "icecandidate")
                        .put("value", allEntries);

                // With a React context and a call manager the event goes to
                // scheduleIceCandidateSend; without either it is sent directly over the socket
                // client.
                ReactApplicationContext reactContext = ReactContextHolder.getContext();

                if (reactContext != null) {
                    WebRtcCallManager callManager = WebRtcCallManager.getSingletonInstance(reactContext);
                    if (callManager != null) {
                        callManager.scheduleIceCandidateSend(iceCandidateEvent);
                    } else {
                        socketClient.sendCallEvent(iceCandidateEvent);
                    }
                } else {
                    socketClient.sendCallEvent(iceCandidateEvent);
                }
            } catch (Exception e) {
                // Any failure while building or sending the event empties the buffer, so later
                // sends start again from the next candidate.
                e.toString();
                try {
                    eventBuffer.reset();
                } catch (Exception resetError) {
                    resetError.toString();
                }
            }

        }
    }
}
