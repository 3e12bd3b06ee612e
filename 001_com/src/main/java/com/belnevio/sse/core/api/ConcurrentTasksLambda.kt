package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import kotlin.jvm.internal.Ref
import sd.d_2
import sd.g_2
import kotlinx.coroutines.CoroutineScope

/**
 * Only DeviceIdentifiersLambda receives resultRef; the device access and advertising ID tasks get
 * no handle on the shared result.
 */
internal class ConcurrentTasksLambda(
    private val resultRef: Ref.ObjectRef<InMobileResult<String>>,
    private val apiCore: ApiCore,
    private val key: String
) {
    // Starts the three tasks in the given scope and waits for all of them
    suspend operator fun invoke(scope: CoroutineScope): List<Unit> {
        val list = listOf(
            g_2.a(
                scope, null,
                DeviceIdentifiersLambda(resultRef, apiCore), 3
            ),
            g_2.a(
                scope, null,
                DeviceAccessLambda(apiCore), 3
            ),
            g_2.a(
                scope, null,
                AdvertisingIdLambda(apiCore, key), 3
            )
        )
        return d_2.a(list)
    }
}
