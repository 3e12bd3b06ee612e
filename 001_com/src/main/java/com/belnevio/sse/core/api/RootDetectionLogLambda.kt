package com.belnevio.sse.core.api

import com.belnevio.RootLog
import com.belnevio.sse.utilities.RootDetection
import k7.B_2

class RootDetectionLogLambda(private val enabled: Boolean) {

    suspend operator fun invoke(scope: B_2): RootLog {
        return invokeSuspend()
    }

    /**
     * Ignores scope; the new instance keeps only this enabled flag.
     */
    fun create(scope: B_2): RootDetectionLogLambda {
        return RootDetectionLogLambda(enabled)
    }

    suspend fun invokeSuspend(): RootLog {
        return RootDetection.getRootDetectionLog(enabled)
    }
}
