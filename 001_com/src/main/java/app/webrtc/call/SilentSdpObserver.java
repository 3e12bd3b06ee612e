/*
 * An SDP observer that ignores every result, used where a description is set and nothing has to
 * follow; onCreateSuccess only reads the type.
 */
package app.webrtc.call;

import java.util.Objects;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class SilentSdpObserver implements SdpObserver {

    @Override
    public final void onSetFailure(String error) {}

    @Override
    public final void onSetSuccess() {}

    @Override
    public final void onCreateFailure(String error) {}

    @Override
    public final void onCreateSuccess(SessionDescription desc) {
        Objects.toString(desc.type);
    }
}
