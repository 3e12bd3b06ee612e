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
import fb.belnenia.domain.filter.FilterOptionsDomainModel
import fb.belnenia.domain.filter.FilterStopDomainModel
import fb.belnenia.domain.filter.FilterTimeDomainModel
import fb.belnenia.domain.filter.getMaxPrice
import fb.belnenia.domain.filter.getMinPrice
import fb.belnenia.domain.flight.AirListingDomainModel
import fb.belnenia.domain.flight.AirListingManagerParamsRequestDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel
import fb.belnenia.domain.flight.AirlineDomainModel
import fb.belnenia.domain.flight.AirportDomainModel
import fb.belnenia.interfaces.IAirListingManager
import fb.belnenia.interfaces.SearchRequest
import fb.belnenia.interfaces.listing.ListingOptions
import io.reactivex.Flowable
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
 * listing's trips (airports and airlines named from the app's lists); keeps the last search's trips
 * and filters them.
 */
class AirListingManager(
    private val context: Context,
    private val httpClient: OkHttpClient,
    private val searchUrl: () -> String
) : IAirListingManager {

    @Volatile
    private var last: Pair<SearchCriteria, AirSearchResponseDomainModel>? = null

    @Throws(IOException::class)
    fun search(criteria: SearchCriteria): AirSearchResponseDomainModel = searchService(criteria).also { last = criteria to it }

    /** The last search's trips, with the filter options that let all of them through. */
    override fun getAirListing(
        searchRequest: SearchRequest?,
        params: AirListingManagerParamsRequestDomainModel?,
        options: ListingOptions?,
        flightListType: IAirListingManager.SearchType?,
        reFilter: Boolean
    ): Flowable<AirListingDomainModel> = Flowable.fromCallable {
        val (criteria, reply) = last ?: throw IllegalStateException("no search yet")
        AirListingDomainModel(
            filterOptionsDomainModel = filterOptionsOf(criteria, reply.listTrips),
            tripDomainModels = reply.listTrips.toMutableList(),
            alternateTripDomainModels = reply.alternateListTrips.toMutableList(),
            cheapestTrip = reply.cheapestTrip
        )
    }

    override fun getFilteredTrips(filterOptions: FilterOptionsDomainModel): Flowable<List<TripDomainModel>> =
        Flowable.fromCallable { last?.second?.let { it.listTrips + it.alternateListTrips }.orEmpty().filter { passes(it, filterOptions) } }

    @Throws(IOException::class)
    private fun searchService(criteria: SearchCriteria): AirSearchResponseDomainModel {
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

    companion object {

        /**
         * The filter options of a search's trips, every option applied: each stop count, airline
         * and airport found, a whole-day departure window per leg, and the price range.
         */
        @JvmStatic
        fun filterOptionsOf(criteria: SearchCriteria, trips: List<TripDomainModel>): FilterOptionsDomainModel {
            val options = FilterOptionsDomainModel()
            if (trips.isEmpty()) {
                return FilterOptionsDomainModel.empty()
            }
            options.rawStops = trips.groupBy { it.maxTotalStops }.map { (stops, withStops) ->
                FilterStopDomainModel().apply {
                    numberOfStops = stops
                    minimumPriceOfStop = withStops.minOf { it.tripPrice }
                }
            }
            options.rawAirlines = trips.flatMap { it.listAirlines }.distinctBy { it.code }
            val airports = trips.flatMap { it.listFlights }.flatMap { listOf(it.flightDepartureAirport, it.flightArrivalAirport) }
            options.rawAirports = airports.distinctBy { it.code }
            options.airportPriceMap = options.rawAirports.associate { airport ->
                airport.code to trips.filter { trip -> trip.listFlights.any { airport.code in endpoints(it) } }.minOf { it.tripPrice }
            }
            options.rawTimeRanges = criteria.tripLegs.map { FilterTimeDomainModel(departureAirportCode = it.originCode, arrivalAirportCode = it.destinationCode) }
            options.notRoundedMinPrice = trips.minOf { it.tripPrice }
            options.notRoundedMaxPrice = trips.maxOf { it.tripPrice }
            options.cheapestTrip = trips.minByOrNull { it.tripPrice }!!
            options.appliedStops = options.rawStops
            options.appliedAirlines = options.rawAirlines
            options.appliedAirports = options.rawAirports
            options.appliedTimeRanges = options.rawTimeRanges.map { it.copy() }
            options.appliedMaxPrice = options.getMaxPrice()
            options.appliedMinPrice = options.getMinPrice()
            return options
        }

        /**
         * Whether a trip passes the applied options: at most the applied price, a stop count
         * applied, only applied airlines and airports, each flight leaving within its leg's
         * window, and for "same airports" a return to the airport it left from.
         */
        @JvmStatic
        fun passes(trip: TripDomainModel, options: FilterOptionsDomainModel): Boolean {
            val airlines = options.appliedAirlines.map { it.code }.toSet()
            val airports = options.appliedAirports.map { it.code }.toSet()
            val flights = trip.listFlights
            return (options.appliedMaxPrice <= 0 || trip.tripPrice <= options.appliedMaxPrice) &&
                options.appliedStops.any { it.numberOfStops == trip.maxTotalStops } &&
                trip.listAirlines.all { it.code in airlines } &&
                flights.all { airports.containsAll(endpoints(it)) } &&
                options.appliedTimeRanges.withIndex().all { (leg, window) ->
                    val minutes = flights.getOrNull(leg)?.departureTimeMinutesOfDay ?: return@all true
                    minutes in window.minDepartureTimeOfDay..window.maxDepartureTimeOfDay
                } &&
                (!options.isSameDepartureReturn ||
                    flights.first().flightDepartureAirport.code == flights.last().flightArrivalAirport.code)
        }

        private fun endpoints(flight: AirSearchResponseDomainModel.FlightDomainModel) =
            listOf(flight.flightDepartureAirport.code, flight.flightArrivalAirport.code)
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
