/*
 * Promise that ignores every resolve and reject, for native calls such as the ringtone pause in
 * CallSession.release whose outcome nobody waits for. Each overload of the React Promise interface
 * has an empty body, so passing this object never sends a result to JavaScript and never throws.
 */
package app.webrtc.call;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

public final class NoOpPromise implements Promise {
    @Override
    public final void reject(String code) {
    }

    @Override
    public final void resolve(Object value) {
    }

    @Override
    public final void reject(String code, String message) {
    }

    @Override
    public final void reject(String code, Throwable throwable) {
    }

    @Override
    public final void reject(String code, String message, Throwable throwable) {
    }

    @Override
    public final void reject(Throwable throwable) {
    }

    @Override
    public final void reject(Throwable throwable, WritableMap userInfo) {
    }

    @Override
    public final void reject(String code, WritableMap userInfo) {
    }

    @Override
    public final void reject(String code, Throwable throwable, WritableMap userInfo) {
    }

    @Override
    public final void reject(String code, String message, WritableMap userInfo) {
    }

    @Override
    public final void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
    }
}
