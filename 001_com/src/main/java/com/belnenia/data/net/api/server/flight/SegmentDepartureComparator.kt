package com.belnenia.data.net.api.server.flight

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightSegmentDomainModel

import java.util.Comparator

// Compares the left segment's departure time with the right segment's departure time; a missing date counts as 0.
object SegmentDepartureComparator : Comparator<FlightSegmentDomainModel> {
    override fun compare(left: FlightSegmentDomainModel, right: FlightSegmentDomainModel): Int {
        val departure = left.departureDateTime?.time ?: 0L
        val otherDeparture = right.departureDateTime?.time ?: 0L
        // Negative when the left segment departs before the right one departs, zero when they are
        // equal, positive otherwise.
        return departure.compareTo(otherDeparture)
    }
}
