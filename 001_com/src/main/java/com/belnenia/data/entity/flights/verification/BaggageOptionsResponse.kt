/*
 * Carries a single string, mapped from the JSON key test by default.
 */
package com.belnenia.data.entity.flights.verification

data class BaggageOptionsResponse(
        val test:String
)
