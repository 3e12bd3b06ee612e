/*
 * Holds one string, read from a JSON key named test.
 */
package com.belnenia.data.entity.flights.verification

data class BaggageFeeDetailsResponse(
        val test:String
)
