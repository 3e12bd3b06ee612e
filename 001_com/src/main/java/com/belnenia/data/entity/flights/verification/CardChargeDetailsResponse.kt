/*
 * Models one card entry, with name, fee and code filled from capitalized JSON keys.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

data class CardChargeDetailsResponse(

		@SerializedName("CardName")
		val cardName: String,

		@SerializedName("CardFee")
		val cardFee: Float,

		@SerializedName("CardCode")
		val cardCode: String
)
