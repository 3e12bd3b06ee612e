package com.belnevio.sse.datacollection.snapshots

import sd.Scope

internal class CaptureGsmInfoLambda {
    suspend operator fun Scope.invoke(): Pair<String, String> {
        // Delegates to SpoofHistorySnapshot; this wrapper adds no null handling of its own.
        return SpoofHistorySnapshot.getGsmInfo()
    }
}
