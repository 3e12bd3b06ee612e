/*
 * Sends a call event over the socket client and records an analytics event when the send succeeds.
 * Kind 0 logs a connect action, and every other kind logs a reconnect after a network issue.
 */
package app.webrtc.call;

import org.json.JSONObject;

public final class ConnectActionRunnable implements Runnable {

    public final JSONObject jsonObject;
    public final CallSocketClient call;
    public final int kind;

    public ConnectActionRunnable(CallSocketClient call, JSONObject jsonObject, int kind) {
        this.kind = kind;
        this.call = call;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                call.getClass();
                try {
                    // A failed send skips the log call; exceptions from either the send or the log
                    // are caught and dropped.
                    call.sendCallEvent(jsonObject);
                    Analytics.getInstance().logEvent("connect_action_sent", null);
                } catch (Exception e) {
                    e.toString();
                }
            }
            default -> {
                call.getClass();
                try {
                    call.sendCallEvent(jsonObject);
                    Analytics.getInstance().logEvent("call_reconnect_after_network_issue", null);
                } catch (Exception e) {
                    e.toString();
                }
            }
        }
    }
}
