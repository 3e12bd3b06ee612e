/*
 * Enumerates six seat item types, from NORMAL through UNAVAILABLE and EMPTY.
 */
package com.belnenia.brandnew.flow.flight.seats.seatmap.entity

enum class SeatItemType {
    NORMAL,
    PREFERRED,
    CABIN_EXTRA,
    HANDICAP,
    UNAVAILABLE,
    EMPTY
}
