/*
 * Trip filters for a bookings button: upcoming, past or canceled.
 */
package com.belnenia.feature.userprofile.bookings.models

enum class MyBookingsButtonTripState{
    UPCOMING,
    PAST,
    CANCELED
}
