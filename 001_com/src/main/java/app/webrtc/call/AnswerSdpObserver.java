/*
 * Sends and applies the local answer once WebRTC has created it. The answer's type and SDP are
 * wrapped in an rtccall/audio/answer message, which is sent through the owner's call manager if
 * there is one, and the answer is then set as the local description on the owner's connection.
 */
package app.webrtc.call;

import com.solletor.webrtccall.WebRtcCallManager;

import java.util.Objects;

import org.json.JSONObject;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class AnswerSdpObserver implements SdpObserver {
    public final OfferSdpObserver owner;

    public AnswerSdpObserver(OfferSdpObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onSetFailure(String error) {}

    @Override
    public final void onSetSuccess() {}

    @Override
    public final void onCreateFailure(String error) {}

    @Override
    public final void onCreateSuccess(SessionDescription desc) {
        Objects.toString(desc.type);
        try {
            JSONObject answerJson = new JSONObject()
                    .put("type", desc.type.canonicalForm())
                    .put("sdp", desc.description);

            JSONObject msg = new JSONObject()
                    .put("type", "rtccall")
                    .put("subType", "audio")
                    .put("action", "answer")
                    .put("value", answerJson);

            WebRtcCallManager mgr = owner.callManager;
            if (mgr != null) mgr.sendEvent(msg);
        } catch (Exception e) {
            e.toString();
        }

        // This call sits outside the try, so the answer is applied locally even when building or
        // sending the message throws.
        owner.connection.setLocalDescription(new SilentSdpObserver(), desc);
    }
}
