/*
 * One string field; with no annotation, its JSON key is test.
 */
package com.belnenia.data.entity.flights.verification

data class BrandedFaresResponse(
        val test:String
)
