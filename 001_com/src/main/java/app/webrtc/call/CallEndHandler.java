package app.webrtc.call;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.solletor.webrtccall.WebRtcCallManager;

import org.java_websocket.framing.CloseFrame;

/**
 * Ends a call on this side: after the user's hang-up, when the socket closes while no agent is
 * talking, or when the server reports the call disconnected.
 */
public final class CallEndHandler {
    public static volatile CallEndHandler instance;

    public static CallEndHandler getInstance() {
        if (instance == null) {
            synchronized (CallEndHandler.class) {
                if (instance == null) {
                    instance = new CallEndHandler();
                }
            }
        }
        return instance;
    }

    /** The server's call-disconnected: the call ends as after a hang-up. */
    public static void handleMessage(ReactApplicationContext context, CallSocketClient socket,
                                     WebRtcCallManager manager, Promise promise) {
        handleCallEnd(context, socket, manager, promise);
    }

    /**
     * Stops the timer and the microphone, closes the peer connections, data channels and the
     * socket, clears the call's state and tells JS the call is over. A socket that is closed and
     * no longer the manager's belongs to a call that has already ended: nothing more is done.
     */
    public static void handleCallEnd(ReactApplicationContext context, CallSocketClient socket,
                                     WebRtcCallManager manager, Promise promise) {
        try {
            if (manager != null && manager.getSocket() != socket && (socket == null || !socket.engine.isOpen())) {
                promise.resolve(null);
                return;
            }
            CallTimer.getInstance().stopTimer();
            if (manager != null) {
                manager.clearIceCandidateTimeout();
                PeerConnectionManager peers = manager.getPeerConnectionManager();
                if (peers != null) {
                    peers.listener = null;
                    peers.closeAll();
                }
                WebRtcCallManager.runForceStopAllMicrophoneAccessTask(manager);
            }
            WebRtcDataChannelManager.getInstance().closeAll();
            EventBuffer.getInstance().reset();
            ReconnectManager.reset();
            NetworkMonitor.getInstance().stopMonitoring();
            CallSession.release();
            // The UI state goes out before the socket closes, so its close event no longer counts
            // as a call in progress.
            CallUtils.emitUiState(context, "Call disconnected", false, false);
            if (manager != null) {
                manager.resetInternalState();
            }
            if (socket != null) {
                socket.cancelPing();
                if (socket.engine.isOpen()) {
                    socket.engine.close(CloseFrame.NORMAL, "", false);
                }
            }
            Analytics.getInstance().logEvent("call_ended", null);
            promise.resolve(null);
        } catch (Exception e) {
            e.toString();
            promise.reject("ERROR", e.getMessage());
        }
    }
}
