/*
 * Gson data model for a recommender reply: a search key plus per-contract scores, stored under
 * Kotlin names that differ from the JSON keys.
 */
package com.belnenia.data.entity.flights.search.flightrecommender.response

import com.google.gson.annotations.SerializedName

data class FlightRecommenderResponse(
    @SerializedName("searchguid")
    val cntKey: String,
    @SerializedName("results")
    val sortedResults: List<Result>
) {
    /**
     * One scored contract; its score is read from the JSON key flightRecommender into
     * contractScore.
     */
    data class Result(
        @SerializedName("contractId")
        val contractId: String,
        @SerializedName("flightRecommender")
        val contractScore: Double
    )
}
