package com.belnenia.feature.flight.search.models

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightDomainModel
import java.util.Date

/**
 * One flight of a trip as an each-way card shows it: its first airline, times, airports, stops and
 * minutes, and which of its date and airports the card marks as differing from the search.
 */
class FlightSegment(flight: FlightDomainModel) {
    val airlineCode: String = flight.listFlightsSegment.firstOrNull()?.airline?.code ?: ""
    val hasMultipleAirlines: Boolean = flight.listFlightsSegment.map { it.airline.code }.distinct().size > 1
    val departureDate: Date? = flight.departureFlightDate
    val arrivalDate: Date? = flight.arrivalFlightDate
    val stopsCount: Int = flight.totalStops
    val duration: Int = flight.flightDurationInMinutes
    val departureAirport: String = flight.flightDepartureAirportCode
    val arrivalAirport: String = flight.flightArrivalAirportCode
    val isNextDayArrival: Boolean = flight.isMoreThanOneDay
    var isDateHighlighted: Boolean = false
    var isDepartureAirportHighlighted: Boolean = false
    var isArrivalAirportHighlighted: Boolean = false
}
