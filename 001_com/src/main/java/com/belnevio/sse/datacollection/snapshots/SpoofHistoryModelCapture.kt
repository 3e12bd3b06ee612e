package com.belnevio.sse.datacollection.snapshots

import android.graphics.Point
import android.location.Location
import com.belnevio.sse.datacollection.snapshots.models.SpoofHistoryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
/**
 * Each field is read by calling p() on its source when the model is built, so one model can mix
 * values read at slightly different moments. A null location leaves both its latitude and
 * longitude fields null. Screen height comes from the point's y and width from its x. Only
 * factoryResetTime is fixed when the capture is constructed, so every model from one instance
 * carries the same value.
 */
class SpoofHistoryModelCapture(
    private val locationWifi: Deferred<Location?>,
    private val locationGps: Deferred<Location?>,
    private val cdmaInfo: Deferred<Pair<String, String>>,
    private val gsmInfo: Deferred<Pair<String, String>>,
    private val numOfCameras: Deferred<Int>,
    private val screenSize: Deferred<Point>,
    private val bootId: Deferred<String>,
    private val p2pAddress1: Deferred<String>,
    private val p2pAddress2: Deferred<String>,
    private val p2pAddress3: Deferred<String>,
    private val p2pAddress4: Deferred<String>,
    private val mockLocation: Deferred<Boolean>,
    private val androidId: Deferred<String>,
    private val advertisingId: Deferred<String>,
    private val gsfId: Deferred<String>,
    private val drmId: Deferred<String>,
    private val resilientId: Deferred<String>,
    private val factoryResetTime: String
) {

    companion object {
        fun returnZero() = 0
        fun returnTwo() = 2
        fun returnFiftyTwo() = 52
        fun returnOne() = 1
    }

    // The first five fields of the model keep their default values.
    suspend operator fun invoke(scope: CoroutineScope) =
        SpoofHistoryModel(
            wifi_gps_lat = locationWifi.p()?.latitude?.toString(),
            wifi_gps_long = locationWifi.p()?.longitude?.toString(),
            gps_gps_lat = locationGps.p()?.latitude?.toString(),
            gps_gps_long = locationGps.p()?.longitude?.toString(),
            cdma_location_lac = cdmaInfo.p().first,
            cdma_location_cid = cdmaInfo.p().second,
            gsm_location_lac = gsmInfo.p().first,
            gsm_location_cid = gsmInfo.p().second,
            num_of_cameras = numOfCameras.p(),
            screen_height = screenSize.p().y,
            screen_width = screenSize.p().x,
            boot_id = bootId.p(),
            factory_reset = factoryResetTime,
            p2p_address_1 = p2pAddress1.p(),
            p2p_address_2 = p2pAddress2.p(),
            p2p_address_3 = p2pAddress3.p(),
            p2p_address_4 = p2pAddress4.p(),
            mock_location_enabled = mockLocation.p(),
            android_id = androidId.p(),
            advertising_id = advertisingId.p(),
            gsf_id = gsfId.p(),
            media_drm_id = drmId.p(),
            drm_id = resilientId.p(),
        )
}
