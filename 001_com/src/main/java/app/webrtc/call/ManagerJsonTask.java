package app.webrtc.call;

import com.solletor.webrtccall.WebRtcCallManager;

import org.json.JSONObject;

/**
 * Passes a JSON payload to the manager. Mode 0 sends an event, and any other mode sends the ICE
 * candidates whose send was scheduled.
 */
public final class ManagerJsonTask implements Runnable {
    public final int mode;

    public final WebRtcCallManager manager;
    public final JSONObject payload;
    public ManagerJsonTask(WebRtcCallManager manager, JSONObject payload, int mode) { this.mode = mode;
        this.manager = manager;
        this.payload = payload;
    }
    @Override public final void run() {
        switch (mode) {
            case 0:
                WebRtcCallManager.runSendEventTask(manager, payload);
                return;
            default:
                WebRtcCallManager.runSendIceCandidateTask(manager, payload);
                return;
        }
    }
}
