/*
 * Hashes the cached OS-reported P2P address to SHA-256 hex, or hashes a fixed default address when
 * none is cached, so the result is never null.
 */
package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.ext.toSha256Hex

internal suspend fun p2pAddress1(core: IMMECore): String =
    (core.ids.get(IDs.P2PAddressFromOS).idFromCacheOrNull() ?: "00:00:00:00:00:00")
        .toSha256Hex()
