/*
 * Gson data model for a flight search reply: a success flag, error reports and route and currency
 * header fields wrap a list of results, each carrying its own fare recommendations. Gson sets
 * fields by reflection, so a missing JSON key can still leave null in a property declared non-null
 * here.
 */
package com.belnenia.data.entity.flights.search.response

import com.google.gson.annotations.SerializedName

data class ExtremeSearchResponse(
    @SerializedName("Errors")
    val errors: List<SearchErrorReport>,
    @SerializedName("IsSucceeded")
    val isSuccess: Boolean,
    @SerializedName("From")
    val fromAirport: String?,
    @SerializedName("To")
    val toAirport: String?,
    @SerializedName("Currency")
    val currency: String?,
    @SerializedName("UniqueResponseID")
    val responseID: String?,
    @SerializedName("YMSApplied")
    val isYMSApplied: Boolean,
    @SerializedName("SearchResults")
    val searchResults: List<SearchResult>
) {
    /**
     * destinationType is declared Any?, so Gson turns whatever JSON sits there into a map, list,
     * string, number or boolean.
     */
    data class SearchResult(
        @SerializedName("To")
        val destinationAirport: String,

        @SerializedName("TotalFare")
        val totalFare: Double,

        @SerializedName("DepartureDate")
        val departureDate: String,

        @SerializedName("ReturnDate")
        val returnDate: String,

        @SerializedName("DestinationType")
        val destinationType: Any?,

        @SerializedName("FareBasisCode")
        val fareCode: String,

        @SerializedName("IsNonStop")
        val isNonStop: Boolean,

        @SerializedName("OriginAirportCode")
        val originAirportCode: String,

        @SerializedName("DestinationAirportCode")
        val destinationAirportCode: String,

        @SerializedName("Recommendations")
        val recommendations: List<Recommendation>
    ) {
        /**
         * The JSON key Recommendation maps to recommendationTitle; fare is nullable, so a
         * recommendation may carry no price.
         */
        data class Recommendation(
            @SerializedName("Recommendation")
            val recommendationTitle: String,

            @SerializedName("Fare")
            val fare: Double?,

            @SerializedName("Code")
            val code: String,

            @SerializedName("Value")
            val value: String
        )
    }
}
