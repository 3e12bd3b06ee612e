/*
 * Logs an error naming the failed snapshot and its failure result, then returns an empty JSON
 * array so the caller still gets a value for that snapshot.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.datacollection.providers.CollectionResult
import com.belnevio.sse.datacollection.snapshots.Snapshots
import com.belnevio.sse.logging.Bio

import kotlinx.serialization.json.JsonArray

internal class CaptureFailureHandler(
    private val snapshots: Snapshots,
) : Function1<CollectionResult, JsonArray> {

    override fun invoke(err: CollectionResult): JsonArray {
        Bio.e("${snapshots.name} capture failed: $err")
        return JsonArray(emptyList())
    }
}
