package com.belnevio.sse.datacollection.location

import com.belnevio.sse.datacollection.LogBuilder
import com.belnevio.sse.datacollection.providers.DataCollectionResults
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataProvider
import com.belnevio.sse.logging.Bio
import kotlinx.coroutines.Deferred

/**
 * Writes the spoof history fields: locations, cell tower, screen size, boot and partition times
 * and the device ids. A datum [data] lacks, or an id that fails, leaves its field out.
 */
internal suspend fun LogBuilder.Scope.FormBlock(
    data: DataCollectionResults,
    iProvider: DataProvider,
    bootId: String,
    dataPartitionInfo: SpoofHistoryLogsProvider.DataPartitionInfo,
    androidIdDeferred: Deferred<String?>,
    advertIdDeferred: Deferred<String?>,
    gsfIdDeferred: Deferred<String?>,
    drmIdDeferred: Deferred<String?>,
    resilientIdDeferred: Deferred<String?>,
) {
    val wifiLocation = data.getOrNull(DataIdentifiers.LOCATION_LAST_KNOWN_NETWORK)
    val gpsLocation = data.getOrNull(DataIdentifiers.LOCATION_LAST_KNOWN_GPS)
    put("wifi_gps_lat", wifiLocation?.latitude?.toString())
    put("wifi_gps_long", wifiLocation?.longitude?.toString())
    put("gps_gps_lat", gpsLocation?.latitude?.toString())
    put("gps_gps_long", gpsLocation?.longitude?.toString())
    put("cell_tower_lat", data.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE))
    put("cell_tower_long", data.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE))
    put("gsm_location_lac", data.getOrNull(DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE))
    put("gsm_location_cid", data.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_ID))
    data.getOrNull(DataIdentifiers.DISPLAY_INFO)?.metrics?.let { metrics ->
        put("screen_height", metrics.heightPixels)
        put("screen_width", metrics.widthPixels)
    }
    put("boot_id", bootId)
    put("factory_reset", dataPartitionInfo.dirCreationTimestamp)
    put("data_partition_updated", dataPartitionInfo.dirUpdateTimestamp)
    suspend fun id(deferred: Deferred<String?>) = runCatching { deferred.await() }
        .onFailure { Bio.w("${iProvider::class.simpleName}: id unavailable: $it") }
        .getOrNull()
    put("android_id", id(androidIdDeferred))
    put("advertising_id", id(advertIdDeferred))
    put("gsf_id", id(gsfIdDeferred))
    put("media_drm_id", id(drmIdDeferred))
    put("drm_id", id(resilientIdDeferred))
}
