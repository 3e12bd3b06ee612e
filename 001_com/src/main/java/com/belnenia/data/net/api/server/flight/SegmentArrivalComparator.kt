package com.belnenia.data.net.api.server.flight

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightSegmentDomainModel

import java.util.Comparator

// Compares the arrival times of the two segments; a missing date counts as 0.
object SegmentArrivalComparator : Comparator<FlightSegmentDomainModel> {
    override fun compare(left: FlightSegmentDomainModel, right: FlightSegmentDomainModel): Int {
        // Times are epoch milliseconds from Date.time. When both dates are missing, the result is
        // zero.
        val departure = left.arrivalDateTime?.time ?: 0L
        val arrival = right.arrivalDateTime?.time ?: 0L
        return departure.compareTo(arrival)
    }
}
