/*
 * Posts a byte array to a URL as a single multipart form part and returns the response body as
 * bytes. One OkHttp client is built per service, with FullStory interceptors, long timeouts, a
 * URL-rebuilding interceptor and the NetworkInterceptors hooks. sendBytes runs on the IO
 * dispatcher. It reports a non-success status as a SERVER_ERROR and any other failure as a
 * TRANSPORT_ERROR through errorIM.
 */
package com.belnevio.sse.networking

import com.fullstory.FS
import com.belnevio.InMobileException
import com.belnevio.errorIM
import com.belnevio.sse.ext.bio
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class NetworkRequestService(val scope: CoroutineScope) {

    companion object {

        /**
         * All values are in seconds; the whole-call limit of 300 covers connecting, writing and
         * reading together.
         */
        private const val CALL_TIMEOUT = 300L
        private const val READ_TIMEOUT = 300L
        private const val WRITE_TIMEOUT = 300L
        private const val CONNECT_TIMEOUT = 60L
    }

    /**
     * Every upload reuses these part headers, so the bytes always go out as a form field named
     * payload with the same filename.
     */
    private val headers =
        Headers
            .Builder()
            .add("Content-Disposition", "form-data; filename=\"file.txt\"; name=\"payload\"")
            .build()

    /**
     * FullStory interceptors are added before the timeouts and URL interceptor, and
     * NetworkInterceptors after them; OkHttp runs application interceptors in the order they were
     * added.
     */
    private val client =
        OkHttpClient
            .Builder()
            .also { client ->
                FS.okhttp_addInterceptors(client)
            }
            .callTimeout(CALL_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                // Re-issues each request with a rebuilt copy of its URL
                val url = chain.request().url.newBuilder().build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            })
            .also { client ->
                NetworkInterceptors.inject(client)
            }
            .build()

    suspend fun sendBytes(
        url: String,
        bytes: ByteArray
    ): ByteArray = withContext(Dispatchers.IO) {
        try {
            // Sends the whole array (offset 0, length bytes.size) as an octet-stream part; an
            // empty array yields an empty part.
            val requestBody = MultipartBody.Builder()
                .addPart(
                    headers,
                    bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull(), 0, bytes.size)
                )
                .setType(MultipartBody.FORM)
                .build()

            val request: Request = Request.Builder().apply {
                url(url)
                post(requestBody)
            }.build()

            val call = client.newCall(request)

            call.execute().use { response ->
                if (!response.isSuccessful) {
                    errorIM("SERVER_ERROR", "5123", "A remote application error occurred: Code ${response.code}: ${response.body?.string()}")
                }

                // A missing body makes requireNotNull throw, and the catch below reports that as a
                // transport error.
                return@use requireNotNull(response.body).bytes()
            }

        } catch (ex: Throwable) {
            // An InMobileException passes through unchanged, so errors already in that form are
            // not reported again as transport errors.
            if (ex is InMobileException) {
                throw ex
            }
            ex.bio()
            errorIM("TRANSPORT_ERROR", "5122", "An networking error occurred: ${ex::class.java}: ${ex.message}")
        }
    }
}
