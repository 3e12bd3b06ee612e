package app.webrtc.call;

/**
 * Receives one boolean result. DeferredAction mode 1 calls it with its stored flag.
 */
public interface BoolCallback {
    void onResult(boolean success);
}
