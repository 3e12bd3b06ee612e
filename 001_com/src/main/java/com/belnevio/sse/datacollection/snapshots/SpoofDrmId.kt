package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import kotlinx.coroutines.CoroutineScope

/**
 * Only a cached DRM ID is used, returned as-is without transformation; null when nothing is
 * cached.
 */
internal suspend fun CoroutineScope.captureDrmId(core: IMMECore): String? =
    core.ids.get(IDs.Drm).idFromCacheOrNull()
