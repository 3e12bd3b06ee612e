package com.belnenia.feature.flight.soldout.models

import com.belnenia.domain.entity.search.TripType
import java.util.Date

/**
 * The sold-out trip's heading: where from and to, the trip type and its first and last dates.
 */
class SoldOutTripInfo(
    val departure: String,
    val arrival: String,
    val tripType: TripType,
    val departureDate: Date,
    val returnDate: Date
)
