/*
 * Reacts to connectivity results for one CallSocketClient, with kind choosing the reaction. Kind 0
 * and the default kind cancel pings and close the socket engine when the network is lost. Kind 1
 * logs the loss and closes the engine only when a write thread exists. Kind 2 clears a disabled
 * tracking flag and pauses the ringtone when the network returns, or shows a reconnecting message
 * when it is lost. Exceptions from close and UI calls are caught and dropped.
 */
package app.webrtc.call;

import org.java_websocket.framing.CloseFrame;

/**
 * One callback class for several connectivity reactions, selected by kind. connected is false
 * when the network is lost.
 */
public final class NetworkChangeListener implements BoolCallback {
        public final int kind;
        public final CallSocketClient client;

        public NetworkChangeListener(CallSocketClient callSocketClient, int kind) {
            this.kind = kind;
            this.client = callSocketClient;
        }

        @Override
        public final void onResult(boolean connected) {
            CallSocketClient callSocketClient = this.client;
            switch (this.kind) {
                case 0:
                    if (!connected) {
                        callSocketClient.cancelPing();
                        try {
                            callSocketClient.engine.closeConnection(CloseFrame.NORMAL, "Internet disconnected", false);
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    return;
                case 1:
                    // Only a loss is handled; a restored connection returns at once.
                    if (connected) {
                        return;
                    }
                    Analytics.getInstance().logEvent("call_disconnect_network_issue", null);
                    try {
                        // Without a write thread nothing is closed, although the loss has already
                        // been logged.
                        if (callSocketClient.writeThread != null) {
                            callSocketClient.engine.close(CloseFrame.NORMAL, "", false);
                        }
                        return;
                    } catch (Exception e) {
                        e.toString();
                        return;
                    }
                case 2:
                    callSocketClient.getClass();
                    try {
                        if (connected) {
                            // The flag is reset before the ringtone is paused, so later reconnects
                            // skip the pause until the flag is set again.
                            if (BranchTracking.getInstance().trackingDisabled) {
                                BranchTracking.getInstance().trackingDisabled = false;
                                RingingPlaybackManager.getInstance().getClass();
                                RingingPlaybackManager.pauseRingtone(new NoOpPromise());
                            }
                        } else {
                            // setUiMessage also sets ReconnectManager.reconnecting to true. While
                            // that flag stays set, UiActionRunnable's socket-close handling does
                            // not schedule a retry.
                            ReconnectManager.getInstance().setUiMessage("Reconnecting...", true);
                        }
                        return;
                    } catch (Exception e) {
                        e.toString();
                        return;
                    }
                default:
                    if (!connected) {
                        callSocketClient.cancelPing();
                        try {
                            callSocketClient.engine.closeConnection(CloseFrame.NORMAL, "Internet disconnected", false);
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else {
                        callSocketClient.getClass();
                    }
                    return;
            }
        }
    }
