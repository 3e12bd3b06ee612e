package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.ext.stripIsoControlChars
import kotlinx.coroutines.CoroutineScope

/**
 * Strips ISO control characters, such as a trailing newline, so the returned boot ID holds only
 * printable text.
 */
suspend fun CoroutineScope.captureBootId(): String? =
    SpoofHistorySnapshot.bootId.stripIsoControlChars()
