/*
 * Generates a customer response payload for a message and hands the payload or an error to the
 * callback. `invokeSuspend` is an extension on `CoroutineScope`, so it must be run inside a scope.
 * A null message ends it early with an `InvalidParameterException` and no core call. Otherwise it
 * asks `MMECore`'s `mme` for the payload, stores an `ApiStats` entry and then passes the result
 * and error to the callback.
 */
package com.belnevio

import android.content.pm.PackageManager
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats
import kotlinx.coroutines.CoroutineScope
internal class CustomerResponseCoroutine(
    private val message: InAuthenticateMessage?,
    private val callback: InMobileCallback<ByteArray>,
    private val clientId: String,
    private val sessionToken: String?,
    private val deviceId: String?
) {

    suspend fun CoroutineScope.invokeSuspend(): Unit? {

        if (message == null) {
            // This callback call is not inside a try, so anything it throws propagates to the
            // caller.
            callback.onComplete(
                null,
                InvalidParameterException(
                    "MISSING_PARAMETER : MESSAGES",
                    "25282",
                    "Message is null or empty"
                )
            )
            return Unit
        }

        val result = Bio.trace().let {
            // The `!!` cannot fail here because a null message returned above.
            MMECore.getInstance().mme.generateCustomerResponsePayload(
                message!!,
                clientId,
                sessionToken,
                deviceId
            )
        }

        Bio.trace()
            .let {
                // Stored after generation and before delivery, whether or not the result carries
                // an error.
                ApiStats.store(
                    "MME:generateCustomerResponsePayload:",
                    "MME:generateCustomerResponsePayload:"
                )
            }

        // Yields null when delivering the result to the callback failed
        return Bio.trace().let {
            try {
                // `prependCode("4006")` runs only when an error exists; a null error reaches the
                // callback as null.
                val error = result.error?.apply { prependCode("4006") }
                callback.onComplete(result.result, error)
            } catch (nex: PackageManager.NameNotFoundException) {
                null
            } catch (ex: Exception) {
                ex.bio()
                null
            }
        }
    }
}
