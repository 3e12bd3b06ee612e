/*
 * Runs three device-related tasks concurrently in the caller's scope. Only the identifiers task
 * receives the shared result holder, so results reach the caller through that Ref rather than
 * through the returned list.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope

internal class ConcurrentTasksLambda(
    private val resultRef: Ref.ObjectRef<InMobileResult<String>>,
    private val apiCore: ApiCore,
    private val key: String
) {
    // Starts the three tasks in the given scope and waits for all of them
    suspend operator fun invoke(scope: CoroutineScope): List<Unit> {
        val list = listOf(
            scope.async { with(DeviceIdentifiersLambda(resultRef, apiCore)) { invoke() } },
            scope.async { with(DeviceAccessLambda(apiCore)) { invoke() } },
            scope.async { with(AdvertisingIdLambda(apiCore, key)) { invoke() } }
        )
        // awaitAll returns the three Unit results in start order, or throws as soon as any task
        // fails.
        return list.awaitAll()
    }
}
