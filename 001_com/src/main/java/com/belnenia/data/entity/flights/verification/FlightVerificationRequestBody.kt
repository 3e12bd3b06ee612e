/*
 * Carries the fields of a flight verification request: Gson writes each property under the
 * PascalCase JSON key in its @SerializedName, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

/**
 * isFareVerificationNeeded is sent as "DoFareVerification"; every other key matches its property
 * name apart from case.
 */
data class FlightVerificationRequestBody(
        @SerializedName(value = "ContractId")
        val contractId: Int,
        @SerializedName(value = "ContractLocatorKey")
        val contractLocatorKey: String,
        @SerializedName(value = "IsInsuranceSelected")
        val isInsuranceSelected: Boolean,
        @SerializedName(value = "DoFareVerification")
        val isFareVerificationNeeded: Boolean,
        @SerializedName(value = "IsTravelAssistClassicSelected")
        val isTravelAssistClassicSelected: Boolean,
        @SerializedName(value = "IsTravelAssistSelected")
        val isTravelAssistSelected: Boolean,
        @SerializedName(value = "IsRequireBookingReason")
        val isRequireBookingReason: Boolean
)
