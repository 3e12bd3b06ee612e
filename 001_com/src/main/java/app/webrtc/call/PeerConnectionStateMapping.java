package app.webrtc.call;

import org.webrtc.PeerConnection;

/**
 * Maps PeerConnectionState ordinals to switch indices 1 to 4, and unlisted states stay 0. Each try
 * lets the class load even if the linked WebRTC library lacks that constant.
 */
public abstract class PeerConnectionStateMapping {

    /**
     * Sized from values(), so every ordinal is a valid index.
     */
    public static final int[] STATE_INDEX = new int[PeerConnection.PeerConnectionState.values().length];

    static {
        try {
            STATE_INDEX[PeerConnection.PeerConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // State not present in this WebRTC build
        }
        try {
            STATE_INDEX[PeerConnection.PeerConnectionState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // State not present in this WebRTC build
        }
        try {
            STATE_INDEX[PeerConnection.PeerConnectionState.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // State not present in this WebRTC build
        }
        try {
            STATE_INDEX[PeerConnection.PeerConnectionState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // State not present in this WebRTC build
        }
    }

}
