/*
 * Wraps the request body so it serializes as {"FlightVerificationRQ": {...}}.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

data class FlightVerificationRequest(
    @SerializedName("FlightVerificationRQ")
    val flightVerificationRequestBody: FlightVerificationRequestBody
)
