/*
 * When invoked in a coroutine, returns MLDataProvider's ML scoring log for the event type fixed at
 * construction; the scope is not used.
 */
package com.belnevio.sse.core.api

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.sse.datacollection.core.MLDataProvider
import kotlinx.coroutines.CoroutineScope

internal class ScoringLogFetchCoroutine(private val eventType: MMEConstants.MLEventType) :
    suspend (CoroutineScope) -> MLScoringLog {

    override suspend fun invoke(scope: CoroutineScope): MLScoringLog {
        return MLDataProvider.getMLScoringLog(eventType)
    }
}
