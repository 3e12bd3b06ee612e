package com.belnenia.data.feature.flightbooking

import com.belnenia.data.entity.flights.verification.FlightVerificationRequest
import com.belnenia.data.entity.flights.verification.FlightVerificationRequestBody
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The booking services of a listed trip (known by the search's contract key and its contract id):
 * verification of its price and seats, its seat maps, the booking, and extras bought after it.
 */
class FlightBookingRepository(private val httpClient: OkHttpClient, private val serviceUrl: (String) -> String) {

    @Throws(IOException::class)
    fun verify(contractLocatorKey: String, contractId: Int): TripVerificationResponse =
        post(VERIFY, FlightVerificationRequest(FlightVerificationRequestBody(contractId, contractLocatorKey,
            isInsuranceSelected = false, isFareVerificationNeeded = true, isTravelAssistClassicSelected = false,
            isTravelAssistSelected = false, isRequireBookingReason = false)), TripVerificationResponse::class.java)

    @Throws(IOException::class)
    fun seatMap(contractLocatorKey: String, contractId: Int): SeatMapResponse =
        post(SEAT_MAP, mapOf("ContractLocatorKey" to contractLocatorKey, "ContractId" to contractId), SeatMapResponse::class.java)

    @Throws(IOException::class)
    fun book(request: BookingRequest): BookingResponse = post(BOOKING, request, BookingResponse::class.java)

    @Throws(IOException::class)
    fun buyExtra(request: PostBookingRequest): BookingResponse = post(POST_BOOKING, request, BookingResponse::class.java)

    private fun <T> post(service: String, body: Any, type: Class<T>): T {
        val request = Request.Builder().url(serviceUrl(service))
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
        return httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("flight booking service answered " + response.code)
            }
            Gson().fromJson(response.body!!.charStream(), type)
        }
    }

    companion object {
        // The portal's service keys.
        const val VERIFY = "flight_verify"
        const val SEAT_MAP = "flight_seatmap"
        const val BOOKING = "flight_booking"
        const val POST_BOOKING = "flight_extras"
    }
}
