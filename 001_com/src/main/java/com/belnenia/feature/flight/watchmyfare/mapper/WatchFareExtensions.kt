package com.belnenia.feature.flight.watchmyfare.mapper

import android.content.Context
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.search.models.SearchScreenViewModel
import com.belnenia.feature.flight.watchmyfare.model.WatchFare
import fb.belnenia.domain.flight.AirSegmentDomainModel
import java.util.Calendar
import java.util.Date

/**
 * The flight search form filled in with a watched fare's trip: its airports, dates and trip type.
 */
fun WatchFare.createSearchModel(context: Context): SearchScreenViewModel {
    val fare = this
    val segment = AirSegmentDomainModel().apply {
        departCode = fare.origin
        arrivalCode = fare.destination
        departDate = calendarOf(fare.departDate)
        fare.returnDate?.let { returnDate = calendarOf(it) }
    }
    return SearchScreenViewModel().apply {
        tripType = fare.tripType
        isFromWatchList = true
        if (fare.tripType == TripType.ONE_WAY) {
            oneWayFlight = segment
        } else {
            roundTripFlight = segment
        }
    }
}

private fun calendarOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }
