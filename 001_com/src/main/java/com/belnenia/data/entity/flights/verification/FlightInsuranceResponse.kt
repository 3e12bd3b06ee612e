/*
 * Gives one passenger type's basic, choice and choice-plus insurance amounts.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

data class FlightInsuranceResponse(
        @SerializedName("PaxType")
        val paxType:String,
        @SerializedName("BasicInsAmt")
        val basicInsuranceAmount:Float,
        @SerializedName("ChoiceInsAmt")
        val choiceInsuranceAmount:Float,
        @SerializedName("ChoicePlusInsAmt")
        val choicePlusInsuranceAmount:Float
)
