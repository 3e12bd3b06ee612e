/*
 * Describes one flight by airline code, flight number and class, all kept as strings.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

data class FlightDetailsResponse (
        // holds the airline code despite its name
        @SerializedName("AirlineCode")
        val paxType:String,
        @SerializedName("FlightNo")
        val flightNumber:String,
        @SerializedName("ClassofFlight")
        val classOfFlight:String
)
