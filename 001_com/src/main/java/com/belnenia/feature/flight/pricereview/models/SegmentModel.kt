/*
 * A flight leg in a FlightModel's element list: airline, flight number, departure and arrival
 * FlightTimePlace, alerts, seat class with a flag, aircraft text, amenities and a nullable
 * SuperSaverType.
 */
package com.belnenia.feature.flight.pricereview.models

import com.belnenia.domain.entity.common.SuperSaverType

import java.io.Serializable

class SegmentModel(
    val duration: String,
    val airline: String,
    val flightNumber: String,
    val airlineImageUrl: String,
    val departure: FlightTimePlace,
    val arrival: FlightTimePlace,
    val alerts: List<Alert>,
    val seatClass: String,
    val isDifferentSeatClass: Boolean,
    val aircraftType: String,
    val aircraftDescription: String,
    val amenityTypes: List<AmenityType>,
    val superSaverType: SuperSaverType?
) : FlightElement(), Serializable
