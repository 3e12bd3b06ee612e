/*
 * Gson maps the split-payment settings from JSON through @SerializedName, so each PascalCase key,
 * such as IsEnable, fills a camelCase property; renaming a key breaks that mapping.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

data class SplitPaymentOptionResponse(
        @SerializedName("IsEnable") val isEnabled:Boolean,
        @SerializedName("NumberOfSplitPaymentCards") val numberOfSplitPaymentCards:Int,
        @SerializedName("DefaultPercentageForFirstCreditCard")val defaultPercentageForFirstCreditCard:Int,
        @SerializedName("IsShowCardHolderNameOnlyForFirstCard")  val isShowCardHolderNameOnlyForFirstCard:Boolean
)
