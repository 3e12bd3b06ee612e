package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import kotlinx.coroutines.CoroutineScope

internal class CaptureGsfIdLambda(private val core: IMMECore) {
    suspend operator fun CoroutineScope.invoke(): String? {
        // Reads only the cached Gsf entry, so callers must handle null.
        return core.ids[IDs.Gsf].idFromCacheOrNull()
    }
}
