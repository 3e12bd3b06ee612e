/*
 * Captures a chosen set of snapshots concurrently and returns their data keyed by payload key. The
 * outer class keeps only the repository snapshots whose type was requested. It starts one async
 * capture per snapshot in the caller's scope, waits for all of them, and builds the map. The
 * nested class runs and times a single capture, turning a thrown exception into an empty
 * ModelListWrapper. Because of that, one failing snapshot still leaves an entry rather than
 * failing the whole batch.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.datacollection.IDataModel
import com.belnevio.sse.datacollection.ISnapshot
import com.belnevio.sse.datacollection.snapshots.SnapshotRepository
import com.belnevio.sse.datacollection.snapshots.Snapshots
import com.belnevio.sse.datacollection.snapshots.models.ModelListWrapper
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class PayloadCollectionCoroutine(private val snapshotTypes: List<Snapshots>) {

    /**
     * Each instance wraps exactly one snapshot and is created fresh for each async job.
     */
    private class SnapshotCaptureCoroutine(private val snapshot: ISnapshot<*>) {
        @Suppress("RedundantSuspendModifier")
        suspend fun capture(): Pair<Snapshots, IDataModel<*>> {
            val startTime = System.currentTimeMillis()
            val data: IDataModel<*> = try {
                snapshot.capture()
            } catch (ex: Exception) {
                Bio.e("${snapshot.snapshotType.name} capture failed: $ex")
                // The empty wrapper keeps the payload key present, so consumers see an empty list
                // rather than a missing key.
                ModelListWrapper(emptyList())
            }
            val pair = Pair(snapshot.snapshotType, data)
            val endTime = System.currentTimeMillis()
            Bio.log(3, tag = "GEN_LOG", message = "Log ${pair.first.name} took: ${endTime - startTime}ms")
            return pair
        }
    }

    /**
     * This is an extension on CoroutineScope, so the async jobs are children of the caller's scope
     * and share its cancellation.
     */
    suspend fun CoroutineScope.collect(): InMobileResult<Map<String, ModelListWrapper<out Any>>> {
        val startTime = System.currentTimeMillis()
        val snaps = SnapshotRepository.getAll().filter {
            snapshotTypes.contains(it.snapshotType)
        }

        // Capture every selected snapshot in parallel, then key the results by payload key
        val retVal =
            snaps.map {
                async {
                    SnapshotCaptureCoroutine(it).capture()
                }
            }.awaitAll().associate {
                @Suppress("UNCHECKED_CAST")
                Pair(it.first.payloadKey, it.second as ModelListWrapper<out Any>)
            }
        return try{
            val endTime = System.currentTimeMillis()
            Bio.log(3, tag = "GEN_LOG", message = "Log collection took: ${endTime - startTime}ms")
            InMobileResult(true, retVal)
        } catch (ex: Exception){
            ex.bio()
            // Failures here come back as an error result rather than being rethrown.
            InMobileResult.errorResult("ERROR_GENERATING_OBJECT", "25293", "Failed to generate collection payload")
        }
    }
}
