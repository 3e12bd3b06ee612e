package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.ext.xorWithPattern
import kotlinx.coroutines.CoroutineScope

/**
 * Only a cached Android ID is used; with no cached value the safe call returns null and the XOR
 * step never runs.
 */
internal suspend fun CoroutineScope.captureAndroidId(core: IMMECore): String? =
    core.ids.get(IDs.Android).idFromCacheOrNull()?.xorWithPattern(
        intArrayOf(0, 0, 0, 0)
    )
