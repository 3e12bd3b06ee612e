/*
 * Returns the Resilient ID from core.ids through idFromCache, without hashing it as the P2P
 * address lookups do.
 */
package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import kotlinx.coroutines.CoroutineScope

internal class ResilientIdLookup(private val core: IMMECore) {
    /* Resilient ID */

    suspend fun CoroutineScope.load(): String? {
        return core.ids.get(IDs.Resilient)
            .idFromCache()
    }
}
