// Stand-in for Crashlytics' static entry point: exceptions reported to it are kept in memory
// (no crash-report service is reached here).
package com.crashlytics.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Crashlytics {

    /** The exceptions reported, in order. */
    public static final List<Throwable> LOGGED = new CopyOnWriteArrayList<>();

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        LOGGED.add(throwable);
    }
}
