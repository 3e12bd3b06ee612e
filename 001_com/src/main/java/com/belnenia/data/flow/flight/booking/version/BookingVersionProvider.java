package com.belnenia.data.flow.flight.booking.version;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The version of the booking request the app sends, as the remote config sets it.
 */
public final class BookingVersionProvider {

    static final String BOOKING_VERSION_KEY = "booking_version";

    private BookingVersionProvider() {
    }

    public static String getBookingVersion(FirebaseRemoteConfig config) {
        return config.getString(BOOKING_VERSION_KEY);
    }
}
