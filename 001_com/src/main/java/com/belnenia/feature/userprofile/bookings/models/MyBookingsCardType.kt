/*
 * Card kinds for a bookings list, from header to smart card.
 */
package com.belnenia.feature.userprofile.bookings.models

enum class MyBookingsCardType{
    HEADER,
    CARD,
    BUTTON,
    EMPTY,
    BOOKINGS_DISPLAY_SMART_CARD}
