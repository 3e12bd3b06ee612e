/*
 * Builds a log payload through the core instance and hands the bytes and any error to the
 * callback. When logging is enabled, a null or empty custom log map is rejected first and no
 * payload is built. The usage statistic is stored before the callback runs.
 */
package com.belnevio

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats
import kotlinx.coroutines.CoroutineScope

internal class MMEImplLogPayloadLambda(private val keys: List<String>?,
                                       private val customLog: Map<String, String>?,
                                       private val logType: String?,
                                       private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
                                       private val logEnabled: Boolean,
                                       private val callback: InMobileCallback<ByteArray>) {

    suspend operator fun CoroutineScope.invoke() {

        // When logging is disabled, a null or empty custom log map goes on to payload generation
        // unchecked.
        if (logEnabled) {
            try {
                if (customLog.isNullOrEmpty()) {
                    Bio.trace()
                    callback.onComplete(null, InvalidParameterException("MISSING_PARAMETER : CUSTOM_LOG",
                            "2139", "CustomLogMap is null"))
                    // Returning here means the callback is invoked once, with only the error.
                    return
                }
            } catch (e: Exception) {
                e.bio()
            }
        }
        Bio.trace()
        // Null keys become an empty list, while the other arguments pass through as given, even
        // when null.
        val logResult = MMECore.getInstance().mme.generateLogPayload(keys ?: emptyList(),
                customLog, logType, disclosures)
        Bio.trace()
        ApiStats.store("MME:generateLogPayload:", "MME:generateLogPayload:")
        Bio.trace()
        try {
            val logBytes = logResult.result
            val error = logResult.error
            // Errors reported from this API carry the "6004" code prefix
            error?.prependCode("6004")
            // An exception thrown inside the callback is caught and passed to bio().
            callback.onComplete(logBytes, error)
        } catch (e: Exception) {
            e.bio()
        }
    }
}
