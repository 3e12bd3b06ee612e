/*
 * Reads the P2PAddressFromNetInterface ID from core.ids and returns it hashed with toSha256Hex, or
 * null when no value comes back.
 */
package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.ext.toSha256Hex
import kotlinx.coroutines.CoroutineScope

internal class P2pAddressFromNetInterface(private val core: IMMECore) {
    /* P2P Address from Net Interface */

    suspend fun CoroutineScope.load(): String? {
        // The return inside let exits load directly with the hash, so the outer return only ever
        // yields null.
        return core.ids.get(IDs.P2PAddressFromNetInterface)
            .idFromCacheOrNull()?.let { id ->
                /* Hash it! */
                return id.toSha256Hex()
            }
    }
}
