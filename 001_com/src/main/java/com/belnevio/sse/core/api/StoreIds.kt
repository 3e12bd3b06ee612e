package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import sd.d_2
import sd.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
internal suspend fun CoroutineScope.storeIds(
    impl: ApiCore,
    colorBoxes: ColorBoxes,
    coreInstance: IMMECore
): InMobileResult<String> {
    // First batch: six jobs started with the default context and start mode, then awaited together
    d_2.a(
        listOf<Deferred>(
            g_2.a(this, null, {
                // Each job builds a fresh instance and invokes it at once; all jobs share one
                // colorBoxes and coreInstance.
                StoreDeviceIdCoroutine(impl, colorBoxes, coreInstance)()
            }, 3),
            g_2.a(this, null, {
                StoreIpCmdAddressId(impl, colorBoxes, coreInstance)()
            }, 3),
            g_2.a(this, null, {
                StoreNetInterfaceAddressId(impl, colorBoxes, coreInstance)()
            }, 3),
            g_2.a(this, null, {
                StoreFileLocAddressId(impl, colorBoxes, coreInstance)()
            }, 3),
            g_2.a(this, null, {
                StoreGdisIdCoroutine(impl, colorBoxes, coreInstance)()
            }, 3),
            g_2.a(this, null, {
                StoreDrmHashCoroutine(coreInstance, colorBoxes)()
            }, 3)
        )
    )
    // Second batch runs only after the first one has finished
    d_2.a(
        listOf<Deferred>(
            g_2.a(this, null, {
                StoreHardwareIdCoroutine(impl, colorBoxes, coreInstance)()
            }, 3),
            g_2.a(this, null, {
                // The Anomaly entry is read from coreInstance.ids when this job runs, which is
                // only after every first-batch job has finished.
                impl.storeIdIfNeeded(colorBoxes, coreInstance.ids[IDs.Anomaly])
            }, 3)
        )
    )
    // Reached only once both batches are done; the result is always true and carries none of the
    // stored values.
    return InMobileResult(true)
}
