package com.belnevio

import android.content.pm.PackageManager
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats
import kotlinx.coroutines.CoroutineScope

/**
 * Runs root detection and delivers the result to the host's callback.
 */
internal class RootDetectionLambda(
    private val forceRootCheck: Boolean,
    private val callback: InMobileRootLogCallback
) {

    suspend operator fun CoroutineScope.invoke(): Unit? {
        Bio.trace()

        val result = MMECore.instance.mme.getRootDetectionState(forceRootCheck)

        Bio.trace()
        ApiStats.store(
            "MME:getRootDetectionState:",
            "MME:getRootDetectionState:"
        )

        Bio.trace()
        // Failures while delivering the result are logged and yield null instead of Unit
        return try {
            val rootLog = result.result
            val error = result.error
            // When present, the error gets code 6013 prepended before the host sees it. A null
            // error is passed through without a prefix.
            error?.prependCode("6013")
            callback.onComplete(rootLog, error)
            Unit
        } catch (e: PackageManager.NameNotFoundException) {
            // NameNotFoundException is dropped without logging, unlike the general catch below.
            null
        } catch (e: Exception) {
            e.bio()
            null
        }
    }
}
