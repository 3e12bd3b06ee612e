package app.listener;

/**
 * The listener a call start registers on its CallSession: while one is set, the start posts its
 * status updates and results to the main thread.
 */
public final class CallState {
    public final int kind;

    public CallState(int kind) {
        this.kind = kind;
    }
}
