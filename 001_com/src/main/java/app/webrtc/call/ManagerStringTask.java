package app.webrtc.call;

import com.solletor.webrtccall.WebRtcCallManager;

/**
 * Runs one manager dispatch with a string. Mode 0 sends a data channel message, and any other mode
 * reports saved channel data.
 */
public final class ManagerStringTask implements Runnable {
    public final int mode;

    public final WebRtcCallManager manager;
    public final String text;
    public ManagerStringTask(WebRtcCallManager manager, String text, int mode) { this.mode = mode;
        this.manager = manager;
        this.text = text;
    }
    @Override public final void run() {
        switch (mode) {
            case 0:
                WebRtcCallManager.runSendDataChannelMessageTask(manager, text);
                return;
            default:
                WebRtcCallManager.runOnSaveDataForChannel(manager, text);
                return;
        }
    }
}
