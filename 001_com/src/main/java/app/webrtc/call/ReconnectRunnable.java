/*
 * Performs the delayed and background steps that NetworkMonitor schedules, chosen by kind. Kind 0
 * runs after a loss and, if a client is attached, queues kind 2 on the monitor's executor. Kind 1
 * runs after availability and starts a NetworkChangeListener in mode 2 on a callback thread. Kind
 * 2 sets the reconnecting UI message and starts a NetworkChangeListener in mode 3.
 */
package app.webrtc.call;

import java.util.concurrent.ExecutorService;

public final class ReconnectRunnable implements Runnable {
    public final int kind;
    public final NetworkMonitor owner;

    public ReconnectRunnable(NetworkMonitor networkMonitor, int kind) {
        this.kind = kind;
        this.owner = networkMonitor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NetworkMonitor networkMonitor = this.owner;
                // Clearing the field first marks the lost task as no longer pending, so a later
                // postAvailable or stopMonitoring does not try to cancel it.
                networkMonitor.delayedLostTask = null;
                CallSocketClient callSocketClient = (CallSocketClient) networkMonitor.listener;
                if (callSocketClient != null) {
                    ((ExecutorService) networkMonitor.executor).execute(new ReconnectRunnable(networkMonitor, 2));
                    return;
                }
                return;
            case 1:
                NetworkMonitor monitor = this.owner;
                monitor.delayedAvailableTask = null;
                CallUtils.startCallbackThread(new NetworkChangeListener((CallSocketClient) monitor.listener, 2));
                return;
            case 2:
                CallSocketClient client = (CallSocketClient) this.owner.listener;
                client.getClass();
                try {
                    // The UI message is set before the listener thread starts, and an exception
                    // from either step is swallowed by the catch.
                    ReconnectManager.getInstance().setUiMessage("Reconnecting...", false);
                    CallUtils.startCallbackThread(new NetworkChangeListener(client, 3));
                    return;
                } catch (Exception e) {
                    e.toString();
                    return;
                }
            default:
                CallSocketClient socketClient = (CallSocketClient) this.owner.listener;
                socketClient.getClass();
                return;
        }
    }
}
