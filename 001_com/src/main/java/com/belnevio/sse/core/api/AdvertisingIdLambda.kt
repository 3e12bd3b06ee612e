package com.belnevio.sse.core.api

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs [ApiCore.handleAdvertisingId] with the captured string.
 */
internal class AdvertisingIdLambda(
    private val impl: ApiCore,
    private val advertisingId: String
) {
    suspend operator fun CoroutineScope.invoke() {
        // Uses the string fixed at construction, so every call passes the same value.
        impl.handleAdvertisingId(advertisingId)
    }
}
