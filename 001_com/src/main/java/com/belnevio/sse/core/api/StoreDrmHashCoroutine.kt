package com.belnevio.sse.core.api

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.ext.toSha256Hex

internal class StoreDrmHashCoroutine(private val core: IMMECore, private val boxes: ColorBoxes) {
    suspend fun storeDrmHash() {
        // Any failure while reading the id or storing its hash is ignored.
        try {
            val id = core.ids[IDs.Drm]
            // Stores the SHA-256 hex digest, not the raw id, on every call instead of via
            // storeIdIfNeeded.
            core.storage.putString(boxes, id.storageKey, id.id().toSha256Hex())
        } catch (e: Exception) {
        }
    }
}
