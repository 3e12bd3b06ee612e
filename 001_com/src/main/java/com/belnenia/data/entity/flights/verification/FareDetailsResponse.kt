/*
 * Holds one passenger type's base price, service fee and upgrade fee.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

data class FareDetailsResponse(
        @SerializedName("paxType")
        val paxType:Int,
        @SerializedName("BasePrice")
        val basePrice:Float,
        @SerializedName("ServiceFee")
        val serviceFee:Float,
        @SerializedName("UpgradeFee")
        val upgradeFee:Float
)
