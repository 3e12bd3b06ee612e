package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.storage.ColorBoxes
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the stored advertising ID instead of querying it live; the result is nullable, so callers
 * must handle a missing entry.
 */
internal suspend fun CoroutineScope.captureAdvertisingId(core: IMMECore): String? =
    core.storage.getString(
        ColorBoxes.COLORBOX_GREY, "a_advertId"
    )
