package app.webrtc.call;

import com.solletor.webrtccall.WebRtcCallManager;

// Reports an error to the call manager's handler chosen by taskId.
public final class CallErrorTask implements Runnable {
    public final int taskId;
    public final WebRtcCallManager manager;
    public final Exception error;

    public CallErrorTask(WebRtcCallManager manager, Exception error, int taskId) {
        this.taskId = taskId;
        this.manager = manager;
        this.error = error;
    }

    @Override
    public final void run() {
        // Ids 0–2 select a specific failure handler; any other value goes to
        // runOnSaveDataForChannelFailure. The error is passed on as given, so it may be null.
        switch (taskId) {
            case 0:
                WebRtcCallManager.runOnEndCallFailure(this.manager, this.error);
                break;
            case 1:
                WebRtcCallManager.runOnCloseDataChannelFailure(this.manager, this.error);
                break;
            case 2:
                WebRtcCallManager.runOnSendDataChannelMessageFailure(this.manager, this.error);
                break;
            default:
                WebRtcCallManager.runOnSaveDataForChannelFailure(this.manager, this.error);
                break;
        }
    }
}
