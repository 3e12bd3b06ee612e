/*
 * Builds a list request payload from a selection list and an optional tag, and reports the payload
 * or an error to the callback. `invokeSuspend` must run inside a `CoroutineScope`. A null or empty
 * list produces an `InvalidParameterException` with code 1196 and skips the core. Otherwise it
 * calls `generateListRequestPayload`, stores an `ApiStats` entry and then delivers the outcome. It
 * returns nothing.
 */
package com.belnevio

import android.content.pm.PackageManager
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats
import kotlinx.coroutines.CoroutineScope
internal class MmeListPayloadCoroutine(
    private val selectionList: List<String>?,
    private val requestTag: String?,
    private val callback: InMobileByteArrayCallback
) {

    suspend fun CoroutineScope.invokeSuspend() {
        if (selectionList.isNullOrEmpty()) {
            Bio.trace()
            // Callback failures are contained: `NameNotFoundException` is ignored and other
            // exceptions are logged through `bio()`.
            try {
                callback.onComplete(
                    null,
                    InvalidParameterException(
                        "MISSING_PARAMETER : REQUEST_SELECTION_LIST",
                        "1196",
                        "RequestSelectionList is null or empty"
                    )
                )
            } catch (nex: PackageManager.NameNotFoundException) {
                /* no-op */
            } catch (ex: Exception) {
                ex.bio()
            }
            return
        }

        val result = Bio.trace()
            .let {
                // `selectionList` is known non-null here because the check above returned on null
                // or empty.
                MMECore.getInstance().mme.generateListRequestPayload(selectionList, requestTag)
            }

        Bio.trace()
            .let {
                // Recorded for every call that reaches the core, including calls whose result
                // holds an error.
                ApiStats.store(
                    "MME:generateListRequestPayload:",
                    "MME:generateListRequestPayload:"
                )
            }

        // `apply` discards the block's outcome, so a failed delivery is not visible to the caller.
        Bio.trace().apply {
            try {
                // `prependCode("6006")` applies only to a present error; a null error passes
                // through unchanged.
                val error = result.error?.apply { prependCode("6006") }
                callback.onComplete(result.result, error)
            } catch (nex: PackageManager.NameNotFoundException) {
                /* no-op */
            } catch (ex: Exception) {
                ex.bio()
            }
        }
    }
}
