package com.belnenia.feature.flight.watchmyfare.model

import com.belnenia.domain.entity.search.TripType
import java.io.Serializable
import java.util.Date

/**
 * A watched fare: the searched trip (its id with the service, airports, dates, trip type) and what
 * it cost when watching began and costs now.
 */
class WatchFare(
    val id: String,
    val origin: String,
    val destination: String,
    val departDate: Date,
    val returnDate: Date?,
    val tripType: TripType,
    val originalFare: Double,
    val currentFare: Double
) : Serializable {

    /** Whether the trip has left already (before today), so it can't be searched. */
    fun isOutdated(today: Date): Boolean = departDate.before(today)
}
