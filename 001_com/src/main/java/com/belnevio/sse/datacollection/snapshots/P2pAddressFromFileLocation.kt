/*
 * Looks up the P2PAddressFromFileLoc ID from core.ids and returns it only in hashed form, through
 * toSha256Hex, or null.
 */
package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.ext.toSha256Hex
import kotlinx.coroutines.CoroutineScope

internal class P2pAddressFromFileLocation(private val core: IMMECore) {
    /* P2P Address from file location*/

    suspend fun CoroutineScope.load(): String? {
        // A null from idFromCacheOrNull skips the let block, so load returns null.
        return core.ids.get(IDs.P2PAddressFromFileLoc)
            .idFromCacheOrNull()?.let { id ->
                /* Hash it! */
                return id.toSha256Hex()
            }
    }
}
