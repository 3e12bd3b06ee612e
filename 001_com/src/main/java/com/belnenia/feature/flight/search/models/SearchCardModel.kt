package com.belnenia.feature.flight.search.models

import com.belnenia.domain.entity.flight.common.EconomyRestrictionType
import fb.belnenia.domain.filter.SpecialFareType
import fb.belnenia.domain.flight.OPAQUE_TYPE
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel.DealScore
import java.util.Date

/**
 * One trip as a listing card shows it: its price, badges, the airports it really uses and one
 * [FlightCard] per flight. [sectionType] is the trip's contract id, which the card's click event
 * carries back to the listing.
 */
class SearchCardModel(val tripDomain: TripDomainModel, val isRoundTrip: Boolean) {

    val price: Double = tripDomain.tripPrice
    val originalPrice: Double = tripDomain.eachWayOriginalPrice.takeIf { it > 0 } ?: tripDomain.tripPrice
    val ticketsLeft: Int = tripDomain.cnt.seatsLeft
    val sectionType: Int = tripDomain.cnt.id
    val dealScore: DealScore = tripDomain.dealScore
    val subtitle: String? = tripDomain.operatedByText
    val isAppOnly: Boolean = tripDomain.cnt.isAppOnlyFare
    val isAlternate: Boolean = tripDomain.isAlternate
    val isNearby: Boolean = tripDomain.isNearBy
    val isBasicEconomy: Boolean = tripDomain.isBasicEconomy
    val isSuperSaver: Boolean = tripDomain.specialFareType == SpecialFareType.SUPER_SAVER_FARE
    val isFusionFare: Boolean = tripDomain.isFusionFare
    val restrictions: Set<EconomyRestrictionType> =
        if (tripDomain.isBasicEconomy) setOf(EconomyRestrictionType.DEFAULT) else emptySet()
    val flightCards: List<FlightCard> = tripDomain.listFlights.map {
        FlightCard(
            it.listFlightsSegment.first().airline.name ?: it.listFlightsSegment.first().airline.code,
            it.flightDepartureAirportCode,
            it.flightArrivalAirportCode,
            it.departureFlightDate,
            it.arrivalFlightDate,
            it.flightDurationInMinutes,
            it.totalStops
        )
    }
    val tripCards: List<String> = emptyList()
    val segments: List<FlightSegment> = tripDomain.listFlights.map { FlightSegment(it) }
    val opaqueType: OPAQUE_TYPE = tripDomain.tripOpaqueType
    val departOrigin: String? = tripDomain.listFlights.firstOrNull()?.flightDepartureAirportCode
    val departDestination: String? = tripDomain.listFlights.firstOrNull()?.flightArrivalAirportCode
    val returnOrigin: String? = tripDomain.listFlights.lastOrNull()?.flightDepartureAirportCode
    val returnDestination: String? = tripDomain.listFlights.lastOrNull()?.flightArrivalAirportCode
    var cardIndex: Int = -1

    fun hasValueDeals(): Boolean = tripDomain.specialFareType == SpecialFareType.VALUE_DEALS

    /**
     * One flight of the trip: its first airline, airports, times, minutes in the air and on the
     * ground, and its stops.
     */
    class FlightCard(
        val airline: String,
        val origin: String,
        val destination: String,
        val departure: Date?,
        val arrival: Date?,
        val durationMinutes: Int,
        val stops: Int
    )
}
