/*
 * Produces a RootLog on call: invoke ignores its scope and asks RootDetection for the log using
 * the stored enabled flag.
 */
package com.belnevio.sse.core.api

import com.belnevio.RootLog
import com.belnevio.sse.utilities.RootDetection
import kotlinx.coroutines.CoroutineScope
class RootDetectionLogLambda(private val enabled: Boolean) {

    suspend operator fun invoke(scope: CoroutineScope): RootLog {
        return invokeSuspend()
    }

    /**
     * The copy keeps the same flag; the scope is unused.
     */
    fun create(scope: CoroutineScope): RootDetectionLogLambda {
        return RootDetectionLogLambda(enabled)
    }

    suspend fun invokeSuspend(): RootLog {
        return RootDetection.getRootDetectionLog(enabled)
    }
}
