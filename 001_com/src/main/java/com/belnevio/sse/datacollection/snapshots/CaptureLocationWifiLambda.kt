package com.belnevio.sse.datacollection.snapshots

import android.location.Location
import com.belnevio.sse.datacollection.IDataSource
import com.belnevio.sse.datacollection.sources.values.GpsValues
import kotlinx.coroutines.CoroutineScope

internal class CaptureLocationWifiLambda(private val gpsSource: IDataSource) {
    suspend operator fun CoroutineScope.invoke(): Location? {
        // Despite the Wifi name, this reads LAST_KNOWN_NETWORK from the same gps source.
        return gpsSource.getOrNull(GpsValues.LAST_KNOWN_NETWORK)
    }
}
