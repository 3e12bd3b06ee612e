package com.belnenia.utilities.flight.visa.rules

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightDomainModel

/** Whether any of the flights lands in or leaves from the United Kingdom. */
class VisaRuleChecker {

    fun matches(flights: List<FlightDomainModel>): Boolean = flights.flatMap { it.listFlightsSegment }.any {
        it.departureAirport.countryCode == "GB" || it.arrivalAirport.countryCode == "GB" ||
            it.departureAirportCode in UK_AIRPORTS || it.arrivalAirportCode in UK_AIRPORTS
    }

    private companion object {
        val UK_AIRPORTS = setOf("LHR", "LGW", "STN", "LTN", "LCY", "MAN", "EDI", "GLA", "BHX")
    }
}
