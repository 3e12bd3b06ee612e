package com.belnenia.domain.entity.booking

import com.belnenia.domain.entity.search.TripType

/**
 * A booked trip as the home screen's widgets show it; dates are epoch milliseconds.
 */
data class BookingSummary(
    val bookingId: Long,
    val email: String,
    val origin: String,
    val destination: String,
    val tripType: TripType,
    val departureDate: Long?,
    val returnDate: Long?
)
