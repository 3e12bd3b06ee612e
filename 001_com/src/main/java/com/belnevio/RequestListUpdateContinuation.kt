/*
 * Runs a list update through the core controller and reports the outcome to a callback. Invoking
 * it records a usage stat first, using the overload key when listType is null. It then calls
 * requestListUpdate and casts the result to a map. That map goes to onComplete, with no error or
 * with the error tagged with code 7005.
 */
package com.belnevio

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats

@Suppress("RedundantSuspendModifier")
internal class RequestListUpdateContinuation(private val listType: String?, private val listItems: List<String>, private val sortOrder: String, private val callback: InMobileStringObjectMapCallback) {
    suspend operator fun invoke() {
        if (listType == null) {
            ApiStats.store("a_apiStatsrequestListUpdateOverloads", "MMEController:Overloads:requestListUpdate:")
        } else {
            ApiStats.store("a_apiStatsMmeControllerRequestListUpdate", "MMEController:requestListUpdate:")
        }

        Bio.trace()
        val mmec = MMECore.getInstance().mmeController
        val result = mmec.requestListUpdate(listItems, listType, sortOrder)
        Bio.trace()

        try {
            val pair = result.result as Map<String, Any>?
            val error = result.error

            if (error == null) {
                callback.onComplete(pair, null)
            } else {
                error.prependCode("7005")
                callback.onComplete(pair, error)
            }
        } catch (e: Exception) {
            // Exceptions from the cast or from onComplete are logged through bio and are not
            // rethrown.
            e.bio()
        }
    }
}
