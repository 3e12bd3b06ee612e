/*
 * Pairs a Currency value with a CardChargeDetails array, each element read as
 * CardChargeDetailsResponse.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

data class CardFeeDetailsResponse(

		@SerializedName("Currency")
		val currency: String,

		@SerializedName("CardChargeDetails")
		val cardChargeDetails: List<CardChargeDetailsResponse>
)
