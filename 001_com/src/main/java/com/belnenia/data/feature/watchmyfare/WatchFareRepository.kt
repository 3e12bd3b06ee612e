package com.belnenia.data.feature.watchmyfare

import com.belnenia.data.entity.flights.watchmyfare.GetUserAlertResponse
import com.belnenia.data.entity.flights.watchmyfare.WatchFareAlertResponse
import com.belnenia.data.entity.flights.watchmyfare.WatchMyFareAlertRequest
import com.belnenia.data.entity.flights.watchmyfare.WatchMyFareItemResponse
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The watch-my-fare service ([serviceUrl]): the fares a device watches, and watching or no longer
 * watching one.
 */
class WatchFareRepository(private val httpClient: OkHttpClient, private val serviceUrl: () -> String) {

    @Throws(IOException::class)
    fun watchedFares(deviceId: String): List<WatchMyFareItemResponse> {
        val url = serviceUrl().toHttpUrl().newBuilder().addQueryParameter("deviceId", deviceId).build()
        return call(Request.Builder().url(url).get().build(), GetUserAlertResponse::class.java).items
    }

    /** Starts watching (or, with stopwatching set, stops); the service's answer says whether it took it. */
    @Throws(IOException::class)
    fun send(alert: WatchMyFareAlertRequest): WatchFareAlertResponse =
        call(Request.Builder().url(serviceUrl()).post(Gson().toJson(alert).toRequestBody("application/json".toMediaType())).build(),
            WatchFareAlertResponse::class.java)

    private fun <T> call(request: Request, type: Class<T>): T =
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("watch my fare answered " + response.code)
            }
            Gson().fromJson(response.body!!.charStream(), type)
        }
}
