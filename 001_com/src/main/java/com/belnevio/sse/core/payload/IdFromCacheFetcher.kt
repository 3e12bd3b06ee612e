package com.belnevio.sse.core.payload

import com.belnevio.sse.core.ids.IDs
import k7.B_2

internal class IdFromCacheFetcher(private val core: OpaqueObjectCore) {
    /**
     * Reads only the Gsf id and returns null when the cache holds none.
     */
    suspend operator fun invoke(scope: B_2): String? = core.ids[IDs.Gsf].idFromCacheOrNull()
}
