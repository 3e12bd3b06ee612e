/*
 * Three booking stages a seat selection can come from, as constants.
 */
package com.belnenia.brandnew.analytics.event

enum class SeatSource {
    PREBOOKING, POSTBOOKING, BOOKING_NEXT
}
