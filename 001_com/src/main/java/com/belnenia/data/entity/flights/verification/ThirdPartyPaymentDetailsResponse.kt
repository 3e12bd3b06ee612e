/*
 * Data class holding a single nullable String property named test.
 */
package com.belnenia.data.entity.flights.verification

data class ThirdPartyPaymentDetailsResponse(
        val test:String?
)
