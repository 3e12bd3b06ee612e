/*
 * Fetches the data for all snapshots that have a data identifier in one data-manager request. It
 * returns each snapshot's JSON array keyed by the snapshot's payload key, using
 * CaptureFailureHandler to log a failure and supply an empty array. The wall-clock time of the
 * whole collection is logged at debug level.
 */
package com.belnevio.sse.core.payload

import android.util.Log

import com.belnevio.sse.datacollection.providers.DataIdentifier
import com.belnevio.sse.datacollection.snapshots.Snapshots
import com.belnevio.sse.logging.Bio

import kotlinx.serialization.json.JsonArray
import kotlinx.coroutines.CoroutineScope

internal class CollectSnapshotsSuspend(
    private val snapshots: List<Snapshots>,
    private val core: OpaqueObjectCore,
) : suspend (CoroutineScope) -> Map<String, JsonArray> {

    override suspend fun invoke(scope: CoroutineScope): Map<String, JsonArray> {
        val start = System.currentTimeMillis()
        // Snapshots whose dataIdentifier is null are dropped here, so they get no entry in the
        // returned map.
        val snapshotMap: Map<Snapshots, DataIdentifier<JsonArray>> = snapshots
            .mapNotNull { snapshot -> snapshot.dataIdentifier?.let { snapshot to it } }
            .toMap()
        val data = core.dataManager.getData(snapshotMap.values.toList())
        val arrays = snapshotMap.map { (snapshot, identifier) ->
            snapshot to data.getOrElse(identifier, CaptureFailureHandler(snapshot))
        }
        val end = System.currentTimeMillis()
        Bio.log(
            Log.DEBUG,
            tag = "GEN_LOG",
            "Log collection took: ${end - start}ms",
        )
        // If two snapshots share a payloadKey, the later one overwrites the earlier.
        return arrays
            .associate { (snapshot, snapshotResults) -> snapshot.payloadKey to snapshotResults }
    }
}
