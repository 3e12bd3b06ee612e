package com.belnevio.sse.datacollection.snapshots

import kotlinx.coroutines.CoroutineScope

internal class CaptureGsmInfoLambda {
    suspend operator fun CoroutineScope.invoke(): Pair<String, String> {
        // Delegates to SpoofHistorySnapshot; this wrapper adds no null handling of its own.
        return SpoofHistorySnapshot.getGsmInfo()
    }
}
