package com.belnevio.sse.datacollection.snapshots

import android.location.Location
import com.belnevio.sse.datacollection.IDataSource
import com.belnevio.sse.datacollection.sources.values.GpsValues
import kotlinx.coroutines.CoroutineScope

internal class CaptureLocationGpsLambda(private val gpsSource: IDataSource) {
    suspend operator fun CoroutineScope.invoke(): Location? {
        // Reads the LAST_KNOWN_GPS entry; null when the source holds no such value.
        return gpsSource.getOrNull(GpsValues.LAST_KNOWN_GPS)
    }
}
