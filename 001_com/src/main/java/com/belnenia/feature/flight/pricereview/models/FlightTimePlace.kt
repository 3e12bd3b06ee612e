/*
 * Time, date and airport strings for a segment's departure or arrival, with two flags defaulting
 * to false.
 */
package com.belnenia.feature.flight.pricereview.models

import java.io.Serializable

class FlightTimePlace(
    val time: String,
    val date: String,
    val city: String,
    val airportCode: String,
    val airportFullName: String,
    val isAlternateDate: Boolean = false,
    val isNearbyAirport: Boolean = false
) : Serializable
