package com.belnenia.feature.flight.booking.views.task;

import android.content.Context;

/**
 * The broadcasts the booking tasks send within the app.
 */
public final class BookingTaskActions {

    private BookingTaskActions() {
    }

    /** Sent (ordered) when a booking's recurring card check finds the card declined. */
    public static String getCcdAction(Context context) {
        return context.getPackageName() + ".action.CCD_RECURRENT_CHECK";
    }
}
