package tasks;

import app.webrtc.call.CallSocketClient;

/**
 * The call socket's connection-lost check: a connection whose last pong is older than one and a
 * half timeouts is closed, any other open one is pinged.
 */
public final class PingTask implements Runnable {
    public final CallSocketClient client;

    public PingTask(CallSocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        long minimumPongTime = (long) (System.nanoTime() - client.connectionLostTimeout * 1.5);
        CallSocketClient.executeConnectionLostDetection(client, client.engine, minimumPongTime);
    }
}
