package com.belnenia.utilities.other;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The screen's density in dots per inch.
     */
    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
