/*
 * Fetches the Hardware id from core.ids and passes it with boxes to ApiCore.storeIdIfNeeded.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes

internal class StoreHardwareIdCoroutine(
    private val apiCore: ApiCore,
    private val boxes: ColorBoxes,
    private val core: IMMECore
) {

    /**
     * Unlike storeDrmHash, exceptions are not caught here and reach the caller.
     */
    suspend fun storeHardwareId() {
        val id = core.ids[IDs.Hardware]
        apiCore.storeIdIfNeeded(boxes, id)
    }
}
