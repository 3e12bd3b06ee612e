package com.belnenia.data.feature.listing

import android.content.Context
import com.belnenia.data.entity.flights.search.request.FlightSearchRequestJsonEntity
import com.belnenia.data.entity.flights.search.request.FlightSearchRequestJsonEntity.FlightSearchJsonRequest
import com.belnenia.data.entity.flights.search.request.FlightSearchRequestJsonEntity.FlightSearchJsonRequest.SegmentJsonDetails
import com.belnenia.data.entity.flights.search.response.FlightSearchResponseJsonEntity
import com.belnenia.data.net.api.server.flight.FlightDataToDomainTransformer
import com.belnenia.data.net.api.server.flight.FlightSearchWrapper
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.search.TripType
import com.google.gson.Gson
import fb.belnenia.domain.flight.AirSearchResponseDomainModel
import fb.belnenia.domain.flight.AirlineDomainModel
import fb.belnenia.domain.flight.AirportDomainModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Runs flight searches against the search service ([searchUrl]) and reads the reply into the
 * listing's trips; airports and airlines are named from the app's lists.
 */
class AirListingManager(
    private val context: Context,
    private val httpClient: OkHttpClient,
    private val searchUrl: () -> String
) {

    @Throws(IOException::class)
    fun search(criteria: SearchCriteria): AirSearchResponseDomainModel {
        val body = Gson().toJson(requestOf(criteria)).toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(searchUrl()).post(body).build()
        val reply = httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("flight search answered " + response.code)
            }
            Gson().fromJson(response.body!!.charStream(), FlightSearchResponseJsonEntity::class.java)
        }
        val searched = criteria.tripLegs.flatMap { listOf(it.originCode, it.destinationCode) }.toMutableSet()
        val wrapper = FlightSearchWrapper(airports(), airlines(), emptyMap(), searched)
        return FlightDataToDomainTransformer().transformSearchResponse(reply, criteria, wrapper, false, false)
    }

    private fun requestOf(criteria: SearchCriteria): FlightSearchRequestJsonEntity {
        val search = FlightSearchJsonRequest()
        search.adults = criteria.passengers[PaxType.ADULT] ?: 0
        search.seniors = criteria.passengers[PaxType.SENIOR] ?: 0
        search.child = criteria.passengers[PaxType.CHILD] ?: 0
        search.infantInLap = criteria.passengers[PaxType.INFANT_IN_LAP] ?: 0
        search.infantOnSeat = criteria.passengers[PaxType.INFANT_ON_SEAT] ?: 0
        search.classOfService = criteria.cabinClass.name
        search.setTypeOfTrip(when (criteria.tripType) {
            TripType.ROUND_TRIP -> "RoundTrip"
            TripType.MULTI_TRIP -> "MultiCity"
            else -> "OneWay"
        })
        search.os = "Android"
        search.segmentDetailsList = criteria.tripLegs.map { leg ->
            SegmentJsonDetails().apply {
                origin = leg.originCode
                destination = leg.destinationCode
                departureDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(leg.dateInMillis))
            }
        }
        return FlightSearchRequestJsonEntity().apply { flightSearchRequest = search }
    }

    private fun airports(): Map<String, AirportDomainModel> = rows("flight_airports.csv").associate { row ->
        row[0] to AirportDomainModel().apply {
            code = row[0]
            city = row.getOrNull(1)
            name = row.getOrNull(2)
            fullName = row.getOrNull(2)
            countryCode = row.getOrNull(3)
        }
    }

    private fun airlines(): Map<String, AirlineDomainModel> = rows("flight_airlines.csv").associate { row ->
        row[0] to AirlineDomainModel().apply {
            code = row[0]
            name = row.getOrNull(1)
        }
    }

    private fun rows(asset: String): List<List<String>> =
        context.assets.open(asset).bufferedReader().readLines().filter { it.isNotBlank() }.map { it.split(",") }
}
