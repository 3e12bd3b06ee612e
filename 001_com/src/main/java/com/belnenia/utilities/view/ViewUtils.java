package com.belnenia.utilities.view;

import android.os.SystemClock;
import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

    /** Taps closer together than this count once. */
    static final long CLICK_INTERVAL_MILLIS = 500;

    private ViewUtils() {
    }

    /**
     * Sets a click listener that ignores a second tap within {@link #CLICK_INTERVAL_MILLIS}, so a
     * double tap doesn't open a screen twice.
     */
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        final long[] last = {-CLICK_INTERVAL_MILLIS};
        view.setOnClickListener(clicked -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] >= CLICK_INTERVAL_MILLIS) {
                last[0] = now;
                listener.onClick(clicked);
            }
        });
    }
}
