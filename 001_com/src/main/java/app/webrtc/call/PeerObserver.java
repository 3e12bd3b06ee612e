/*
 * Receives the callbacks of one PeerConnection, created by PeerConnectionManager for one contact
 * id. Remote streams, local ICE candidates and connection-state changes are forwarded to the
 * manager's listener, which is read fresh on each callback and skipped when null. Connection-state
 * changes are also logged through the manager's analytics tracker, and data channels opened by the
 * remote side are registered with the data channel manager singleton. An ICE disconnect shows a
 * reconnecting message through ReconnectManager. The remaining callbacks only turn their argument
 * into a string or do nothing.
 */
package app.webrtc.call;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

public final class PeerObserver implements PeerConnection.Observer {
    public final PeerConnectionManager manager;
    public final String contactId;

    public PeerObserver(PeerConnectionManager manager, String contactId) {
        this.manager = manager;
        this.contactId = contactId;
    }

    /**
     * Forwards only when both the listener and the stream are non-null.
     */
    @Override
    public final void onAddStream(MediaStream stream) {
        try {
            Objects.toString(stream);
            CallConnectionHandler listener = this.manager.listener;
            if (listener != null && stream != null) {
                listener.handleRemoteStream(this.contactId, stream);
            }
        } catch (Exception e) {
           e.toString();
        }
    }

    /**
     * Only the first stream in the array is forwarded; a null or empty array, or a null first
     * element, forwards nothing.
     */
    @Override
    public final void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
        try {
            Objects.toString(receiver);
            CallConnectionHandler listener = this.manager.listener;
            if (listener != null && streams != null && streams.length > 0) {
                MediaStream stream = streams[0];

                if (stream != null) {
                    listener.handleRemoteStream(this.contactId, stream);
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public final void onConnectionChange(PeerConnection.PeerConnectionState state) {
        try {
            Objects.toString(state);
            // Built for every change, with "null" as the state text when the state is null, so
            // each logged event names the state and the contact.
            HashMap<String, String> props = new HashMap<>();
            props.put("state", state != null ? state.toString() : "null");
            props.put("contactId", this.contactId);
            PeerConnectionManager manager = this.manager;

            try {
                if (state != null) {
                    // Only these five states are logged, under names like "peerconnection_failed";
                    // any other state logs nothing but still reaches the listener below.
                    switch (state) {
                        case CONNECTED:
                            manager.tracker.logEvent("peerconnection_connected", props);
                            break;
                        case DISCONNECTED:
                            manager.tracker.logEvent("peerconnection_disconnected", props);
                            break;
                        case FAILED:
                            manager.tracker.logEvent("peerconnection_failed", props);
                            break;
                        case CLOSED:
                            manager.tracker.logEvent("peerconnection_closed", props);
                            break;
                        case CONNECTING:
                            manager.tracker.logEvent("peerconnection_connecting", props);
                            break;
                    }
                }

                // The listener is notified after logging, and for every state including null.
                CallConnectionHandler listener = manager.listener;
                if (listener != null) {
                    listener.onConnectionStateChange(state);
                }
            } catch (Exception e) {
                e.toString();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public final void onDataChannel(DataChannel channel) {
        try {
            if (channel != null) {
                channel.label();
            }
            if (channel != null) {
                // Registered the same way as the channel createConnection opens locally.
                WebRtcDataChannelManager.getInstance().registerChannel(channel);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public final void onIceCandidate(IceCandidate candidate) {
        try {
            Objects.toString(candidate);
            CallConnectionHandler listener = this.manager.listener;
            if (listener != null && candidate != null) {
               // Only the candidate is passed, without this observer's contact id.
               listener.sendIceCandidate(candidate);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public final void onIceCandidatesRemoved(IceCandidate[] candidates) {
        Arrays.toString(candidates);
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        try {
            Objects.toString(state);
            CallConnectionHandler listener = this.manager.listener;
            if (listener != null) {
                try {
                    // The message is shown only when a listener is set and the state is
                    // DISCONNECTED; other ICE states change nothing here.
                    if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
                        ReconnectManager.getInstance().setUiMessage("Reconnecting...", false);
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public final void onSignalingChange(PeerConnection.SignalingState state) {
        Objects.toString(state);
    }

    @Override
    public final void onRemoveStream(MediaStream stream) {
        Objects.toString(stream);
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        Objects.toString(state);
    }

    @Override
    public final void onRenegotiationNeeded() {
    }
}
