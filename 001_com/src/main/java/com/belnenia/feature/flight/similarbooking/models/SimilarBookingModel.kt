/*
 * Serializable value object pairing a booking identifier with its departure and arrival airport
 * codes and departure date.
 */
package com.belnenia.feature.flight.similarbooking.models

import java.io.Serializable
import java.util.Date

class SimilarBookingModel(
        val bookingGuid: String,
        val departureAirportCode: String,
        val arrivalAirportCode: String,
        val departureDate: Date) : Serializable
