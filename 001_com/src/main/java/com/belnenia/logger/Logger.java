package com.belnenia.logger;

import android.util.Log;

/**
 * The app's log: messages and caught exceptions go to the Android log under one tag.
 */
public final class Logger {

    private static final String TAG = "Belnenia";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
