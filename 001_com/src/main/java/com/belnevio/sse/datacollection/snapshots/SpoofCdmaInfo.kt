package com.belnevio.sse.datacollection.snapshots

import kotlinx.coroutines.CoroutineScope

/**
 * Returns the snapshot's pair unchanged and never null, unlike the other captures, which may yield
 * null.
 */
suspend fun CoroutineScope.captureCdmaInfo(): Pair<String, String> =
    SpoofHistorySnapshot.cdmaInfo
