/*
 * Returns the id that idFromCacheOrNull gives for the IDs.Gsf entry in core.ids, or null.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.ids.IDs
import kotlinx.coroutines.CoroutineScope
internal class IdFromCacheFetcher(private val core: OpaqueObjectCore) {
    suspend operator fun invoke(scope: CoroutineScope): String? = core.ids[IDs.Gsf].idFromCacheOrNull()
}
