package app.webrtc.call;

import com.solletor.webrtccall.WebRtcCallManager;

// Runs one of the call manager's actions, chosen by taskId.
public final class CallManagerTask implements Runnable {
    public final int taskId;
    public final WebRtcCallManager manager;
    
    public CallManagerTask(WebRtcCallManager manager, int taskId) {
        this.taskId = taskId;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // taskId selects the action: 0–8 map to the cases below, and any other value runs
        // runStopProximitySensor. A new action therefore needs an explicit case, or it silently
        // falls into the default.
        switch (taskId) {
            case 0:
                WebRtcCallManager.runSetupWebSocketTask(this.manager);
                break;
            case 1:
                WebRtcCallManager.runEndCallTask(this.manager);
                break;
            case 2:
                WebRtcCallManager.runForceStopAllMicrophoneAccessTask(this.manager);
                break;
            case 3:
                WebRtcCallManager.runCloseDataChannelTask(this.manager);
                break;
            case 4:
                WebRtcCallManager.runOnCloseDataChannelDone(this.manager);
                break;
            case 5:
                WebRtcCallManager.runEnsureWebSocketConnectedTask(this.manager);
                break;
            case 6:
                WebRtcCallManager.runOnSendDataChannelMessageDone(this.manager);
                break;
            case 7:
                // Unlike case 0, this calls setupWebSocket directly rather than through the static
                // dispatch helper.
                this.manager.setupWebSocket();
                break;
            case 8:
                WebRtcCallManager.runEndCallSetup(this.manager);
                break;
            default:
                WebRtcCallManager.runStopProximitySensor(this.manager);
                break;
        }
    }
}
