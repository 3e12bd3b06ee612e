/*
 * Hashes the cached P2P address from the ip command to SHA-256 hex, returning null when nothing is
 * cached, unlike p2pAddress1.
 */
package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.ext.toSha256Hex

internal suspend fun p2pAddress2(core: IMMECore): String? =
    core.ids.get(IDs.P2PAddressFromIpCmd).idFromCacheOrNull()?.toSha256Hex()
