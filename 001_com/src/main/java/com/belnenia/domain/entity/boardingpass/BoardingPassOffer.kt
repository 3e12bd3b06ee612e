package com.belnenia.domain.entity.boardingpass

import com.belnenia.domain.entity.booking.BookingSummary

/**
 * A boarding pass offered for a booked trip.
 */
data class BoardingPassOffer(
    val bookingId: Long,
    val email: String,
    val trip: BookingSummary
)
