package com.belnenia.data.net.api.server.flight

import fb.belnenia.domain.flight.AircraftDomainModel
import fb.belnenia.domain.flight.AirlineDomainModel
import fb.belnenia.domain.flight.AirportDomainModel

/**
 * The look-up tables a search response is read with: airports, airlines and aircraft by code, and
 * the airport codes that were searched (any other airport of a trip counts as nearby).
 */
class FlightSearchWrapper(
    private val airports: Map<String, AirportDomainModel>?,
    private val airlines: Map<String, AirlineDomainModel>?,
    private val aircrafts: Map<String, AircraftDomainModel>,
    private val searchAirportCodes: MutableSet<String>?
) {
    fun airports(): Map<String, AirportDomainModel>? = airports

    fun airlines(): Map<String, AirlineDomainModel>? = airlines

    fun aircrafts(): Map<String, AircraftDomainModel> = aircrafts

    fun searchAirportCodes(): MutableSet<String>? = searchAirportCodes
}
