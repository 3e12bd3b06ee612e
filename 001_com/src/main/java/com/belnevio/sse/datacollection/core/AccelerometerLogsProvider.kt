package com.belnevio.sse.datacollection.core

import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.datacollection.snapshots.models.AccelerometerModel

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

class AccelerometerLogsProvider(
    /**
     * Provides access to the _DataIdentifiers.ACCELEROMETER_SNAPSHOT_.
     */
    private val dataManager: DataManager
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.ACCELEROMETER_LOGS) {

    /**
     * Fetches the _AccelerometerModel_ and transforms it into a JsonArray
     * holding a single object with the total acceleration and the moving flag.
     */
    override suspend fun provide(): JsonArray {
        // getOrThrow throws when the snapshot was not collected, so this provider fails instead of
        // emitting an entry with missing values.
        val accelerometerData: AccelerometerModel = dataManager
            .getData(listOf(DataIdentifiers.ACCELEROMETER_SNAPSHOT))
            .getOrThrow(DataIdentifiers.ACCELEROMETER_SNAPSHOT)
        // The result is always an array holding exactly one object.
        return buildJsonArray {
            addJsonObject {
                put("total_acceleration", accelerometerData.totalAcceleration)
                put("is_moving", accelerometerData.isMoving())
            }
        }
    }

}
