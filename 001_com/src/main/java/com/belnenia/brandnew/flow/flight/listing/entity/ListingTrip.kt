package com.belnenia.brandnew.flow.flight.listing.entity

import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel

/**
 * A trip as the flight results list it: its contract id, price, airlines and one line per flight
 * ("JFK 08:00 - LAX 11:30, 3h 30m, nonstop").
 */
class ListingTrip(val trip: TripDomainModel, val id: Int, val price: Double, val airlines: String, val flights: List<String>) {

    override fun equals(other: Any?) = other is ListingTrip && other.id == id && other.price == price

    override fun hashCode() = id
}
