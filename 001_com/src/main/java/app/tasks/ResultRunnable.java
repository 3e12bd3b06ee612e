package app.tasks;

/**
 * The main-thread step after both call tones were downloaded; like the failure step, it needs to
 * do nothing further.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;

    public ResultRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
