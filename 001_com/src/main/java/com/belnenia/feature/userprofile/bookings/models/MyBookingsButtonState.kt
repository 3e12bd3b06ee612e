/*
 * Two states of a bookings button: collapsed or expanded.
 */
package com.belnenia.feature.userprofile.bookings.models

enum class MyBookingsButtonState {
    COLLAPSED,
    EXPANDED
}
