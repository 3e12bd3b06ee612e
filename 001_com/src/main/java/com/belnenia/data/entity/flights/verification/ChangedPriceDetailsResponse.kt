/*
 * Holds only a string named test, matched to the same JSON key.
 */
package com.belnenia.data.entity.flights.verification

data class ChangedPriceDetailsResponse(
        val test:String
)
