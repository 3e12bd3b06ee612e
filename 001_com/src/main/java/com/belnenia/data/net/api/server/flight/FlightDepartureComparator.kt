package com.belnenia.data.net.api.server.flight

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightDomainModel

import java.util.Comparator

// Compares the departure dates of the two flights; a missing date counts as 0.
object FlightDepartureComparator : Comparator<FlightDomainModel> {
    override fun compare(left: FlightDomainModel, right: FlightDomainModel): Int {
        val departure = left.departureFlightDate?.time ?: 0L
        val rightDeparture = right.departureFlightDate?.time ?: 0L
        // Negative when the left flight departs before the right one departs. Two missing dates
        // compare as equal.
        return departure.compareTo(rightDeparture)
    }
}
