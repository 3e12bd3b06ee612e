/*
 * Looks up the ID stored under P2PAddressFromOS in the core's ID table and passes it, with the
 * color boxes, to storeIdIfNeeded.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import kotlinx.coroutines.CoroutineScope

internal class StoreDeviceIdCoroutine(
    private val impl: ApiCore,
    private val boxes: ColorBoxes,
    private val core: IMMECore
) {

    /**
     * Declared as a CoroutineScope extension, so it can only be called with a scope as receiver.
     */
    suspend operator fun CoroutineScope.invoke() {
        val keyId = core.ids[IDs.P2PAddressFromOS]
        impl.storeIdIfNeeded(boxes, keyId)
    }
}
