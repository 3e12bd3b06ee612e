/*
 * Continues the answer flow after a remote offer is applied. Once setRemoteDescription succeeds,
 * it asks the same connection for an answer using the shared audio constraints. It passes itself
 * to an AnswerSdpObserver, which reads the connection and call manager from it; the creation
 * callbacks here only read the type.
 */
package app.webrtc.call;

import com.solletor.webrtccall.WebRtcCallManager;

import java.util.Objects;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class OfferSdpObserver implements SdpObserver {
    public final PeerConnection connection;
    public final WebRtcCallManager callManager;

    public OfferSdpObserver(PeerConnection connection, WebRtcCallManager callManager) {
        this.connection = connection;
        this.callManager = callManager;
    }

    @Override
    public final void onSetFailure(String error) {}
    @Override
    public final void onCreateFailure(String error) {}

    @Override
    public final void onCreateSuccess(SessionDescription desc) {
        Objects.toString(desc.type);
    }

    @Override
    public final void onSetSuccess() {
        AnswerSdpObserver answerObserver = new AnswerSdpObserver(this);
        MediaConstraints constraints = CallUtils.createAudioConstraints();
        this.connection.createAnswer(answerObserver, constraints);
    }
}
