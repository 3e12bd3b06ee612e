/*
 * Gson fills two lists from the FareDetails and FlightDetails JSON arrays, one holding fare
 * response objects and one holding flight response objects.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

data class UpsellDetailsResponse(
        @SerializedName("FareDetails") val fareDetails:List<FareDetailsResponse>,
        @SerializedName("FlightDetails")val flightDetails:List<FlightDetailsResponse>
)
