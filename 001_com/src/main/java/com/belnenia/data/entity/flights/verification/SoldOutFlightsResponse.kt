/*
 * Data class whose only content is one non-null String property named test.
 */
package com.belnenia.data.entity.flights.verification

data class SoldOutFlightsResponse(
        val test:String
)
