package com.belnenia.brandnew.common.formatting;

import android.content.Context;

import com.fp.cheapoair.R;

/**
 * A trip's travel time, given in minutes, as the screens show it.
 */
public final class TripDurationFormatter {

    private TripDurationFormatter() {
    }

    public static String format(Context context, int minutes) {
        return context.getString(R.string.trip_duration_format, minutes / 60, minutes % 60);
    }
}
