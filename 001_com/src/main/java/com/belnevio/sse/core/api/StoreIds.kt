/*
 * Runs a set of ID-storing jobs as children of the given coroutine scope, in two batches that
 * share the same impl, colorBoxes and coreInstance. Every first-batch job must finish before the
 * hardware ID and the IDs.Anomaly entry are stored.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
/**
 * Each async call uses the receiver scope, so each batch's jobs run concurrently and are children
 * of the caller's scope.
 */
internal suspend fun CoroutineScope.storeIds(
    impl: ApiCore,
    colorBoxes: ColorBoxes,
    coreInstance: IMMECore
): InMobileResult<String> {
    // First batch: six jobs started with the default context and start mode, then awaited together
    listOf<Deferred<*>>(
            async {
                with(StoreDeviceIdCoroutine(impl, colorBoxes, coreInstance)) { invoke() }
            },
            async {
                with(StoreIpCmdAddressId(impl, colorBoxes, coreInstance)) { invoke() }
            },
            async {
                with(StoreNetInterfaceAddressId(impl, colorBoxes, coreInstance)) { invoke() }
            },
            async {
                with(StoreFileLocAddressId(impl, colorBoxes, coreInstance)) { invoke() }
            },
            async {
                StoreGdisIdCoroutine(impl, colorBoxes, coreInstance).storeGdisId()
            },
            async {
                StoreDrmHashCoroutine(coreInstance, colorBoxes).storeDrmHash()
            }
    ).awaitAll()
    // Second batch runs only after the first one has finished
    listOf<Deferred<*>>(
            async {
                StoreHardwareIdCoroutine(impl, colorBoxes, coreInstance).storeHardwareId()
            },
            async {
                impl.storeIdIfNeeded(colorBoxes, coreInstance.ids[IDs.Anomaly])
            }
    ).awaitAll()
    // awaitAll throws on the first failed job, so reaching here means every job in both batches
    // completed; the result only ever carries true.
    return InMobileResult(true)
}
