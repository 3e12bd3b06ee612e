package com.belnenia.utilities.flight.visa.rules

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightDomainModel
import fb.belnenia.domain.flight.FlightDataModel

/** Whether any of the flights lands in or leaves from the United Kingdom. */
class VisaRuleChecker {

    fun matches(flights: List<FlightDomainModel>): Boolean = flights.flatMap { it.listFlightsSegment }.any {
        it.departureAirport.countryCode == "GB" || it.arrivalAirport.countryCode == "GB" ||
            it.departureAirportCode in UK_AIRPORTS || it.arrivalAirportCode in UK_AIRPORTS
    }

    /** The same rule for the older booking's flights. */
    fun isApplicable(flights: Array<FlightDataModel>): Boolean = flights.flatMap { it.flightSegments }.any {
        it.departureAirport?.countryCode == "GB" || it.arrivalAirport?.countryCode == "GB" ||
            it.departureAirport?.code in UK_AIRPORTS || it.arrivalAirport?.code in UK_AIRPORTS
    }

    private companion object {
        val UK_AIRPORTS = setOf("LHR", "LGW", "STN", "LTN", "LCY", "MAN", "EDI", "GLA", "BHX")
    }
}
