/*
 * Sends byte payloads to a server through the core network layer and returns or delivers what
 * comes back. Each public entry point except sendBytesSync submits its work to a newly created
 * cached thread pool. Each worker prepares a Looper, blocks on a coroutine, and wraps the send in
 * inMobileResult as a NetworkResponse with a fixed status of 200. The object path then passes the
 * response bytes to the core's payload handler and hands the resulting map, or an error map, to a
 * callback.
 */
package com.belnevio.tools

import android.os.Looper
import com.belnevio.InMobileException
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.inMobileResult
import com.belnevio.sse.networking.NetworkResponse
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmSuppressWildcards
import kotlinx.coroutines.runBlocking

object MultipartRequestUtil {

    @Throws(InterruptedException::class)
    fun sendBytesSync(serverUrl: String, data:ByteArray): ByteArray? = sendBytesForData(serverUrl, data)
    fun dispatchObject(serverUrl: String, data: ByteArray, callback: sendObjectCallback) { sendObjectInBackground(serverUrl, data, callback) }

    // Public API with @JvmStatic so Java can call statically
    @JvmStatic
    fun sendBytes(data: ByteArray, serverUrl: String): Future<ByteArray?> {
        // Future.get yields the response bytes, or null when the send failed, since
        // sendBytesForData maps a failed result to null.
        return Executors.newCachedThreadPool().submit(Callable { sendBytesSync(serverUrl, data) })
    }

    @JvmStatic
    @Throws(InMobileException::class)
    fun sendObject(data: ByteArray, serverUrl: String, callback: sendObjectCallback) {
        Executors.newCachedThreadPool().submit { dispatchObject(serverUrl, data, callback) }
    }

    @JvmStatic
    fun sendUbaBytes(data: ByteArray, serverUrl: String): Future<Int?> {
        return Executors.newCachedThreadPool().submit(Callable {
            sendBytesForCode(serverUrl, data)
        })
    }

    /**
     * The code comes from the NetworkResponse built here with a literal 200, so a successful send
     * yields 200 and a failed one yields null; the server's status is not read.
     */
    private fun sendBytesForCode(serverUrl: String, data: ByteArray): Int? {
        // Looper.prepare throws if this thread already has a Looper, so these helpers need a
        // thread without one, which the fresh pool threads provide.
        Looper.prepare()
        return runBlocking {
            val network = MMECore.getInstance().network
            val result = inMobileResult { NetworkResponse(200, network.sendBytes(serverUrl, data)) }
            result.result?.code
        }
    }

    private fun sendBytesForData(serverUrl: String, data: ByteArray): ByteArray? {
        Looper.prepare()
        return runBlocking {
            val network = MMECore.getInstance().network
            val result = inMobileResult { NetworkResponse(200, network.sendBytes(serverUrl, data)) }
            result.result?.data
        }
    }

    private fun sendObjectInBackground(
        serverUrl: String,
        data: ByteArray,
        callback: sendObjectCallback
    ) {
        Looper.prepare()
        runBlocking {
            val networkResult = inMobileResult { NetworkResponse(200, MMECore.getInstance().network.sendBytes(serverUrl, data)) }

            // On failure the three keys are always present, but their values are null when no
            // error detail exists.
            if (!networkResult.isSuccess || networkResult.result == null) {
                val errorMap = mapOf(
                    "ERROR" to networkResult.error?.message,
                    "CODE" to networkResult.error?.errorCode,
                    "CAUSE" to networkResult.error?.cause?.message
                )
                callback.onSendComplete(errorMap)
                return@runBlocking
            }

            // The !! relies on the check above having returned for a null result.
            val mmeHandlePayloadResult = MMECore.getInstance().mme.handlePayload(networkResult.result!!.data)

            val mapPayload = if (mmeHandlePayloadResult.isSuccess) {
                mmeHandlePayloadResult.result!!
            } else {
                mapOf(
                    "ERROR" to mmeHandlePayloadResult.error?.message,
                    "CODE" to mmeHandlePayloadResult.error?.errorCode,
                    "CAUSE" to mmeHandlePayloadResult.error?.cause?.message
                )
            }
            callback.onSendComplete(mapPayload)
        }
    }


    @JvmSuppressWildcards
    interface sendObjectCallback {
        /**
         * Receives either the handled payload map or the ERROR/CODE/CAUSE map.
         */
        fun onSendComplete(payloadMap: Map<String, Any?>)
    }
}
