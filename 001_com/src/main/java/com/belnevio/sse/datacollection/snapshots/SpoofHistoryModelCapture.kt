package com.belnevio.sse.datacollection.snapshots

import android.graphics.Point
import android.location.Location
import com.belnevio.sse.datacollection.snapshots.models.SpoofHistoryModel
import sd.d0_2
import sd.j0_2

/**
 * Each field is read by calling p() on its source when the model is built, so one model can mix
 * values read at slightly different moments. A null location leaves both its latitude and
 * longitude fields null. Screen height comes from the point's y and width from its x. Only
 * factoryResetTime is fixed when the capture is constructed, so every model from one instance
 * carries the same value.
 */
class SpoofHistoryModelCapture(
    private val locationWifi: j0_2<Location?>,
    private val locationGps: j0_2<Location?>,
    private val cdmaInfo: j0_2<Pair<String, String>>,
    private val gsmInfo: j0_2<Pair<String, String>>,
    private val numOfCameras: j0_2<Int>,
    private val screenSize: j0_2<Point>,
    private val bootId: j0_2<String>,
    private val p2pAddress1: j0_2<String>,
    private val p2pAddress2: j0_2<String>,
    private val p2pAddress3: j0_2<String>,
    private val p2pAddress4: j0_2<String>,
    private val mockLocation: j0_2<Boolean>,
    private val androidId: j0_2<String>,
    private val advertisingId: j0_2<String>,
    private val gsfId: j0_2<String>,
    private val drmId: j0_2<String>,
    private val resilientId: j0_2<String>,
    private val factoryResetTime: String
) {

    companion object {
        fun returnZero() = 0
        fun returnTwo() = 2
        fun returnFiftyTwo() = 52
        fun returnOne() = 1
    }

    // The first five fields of the model keep their default values.
    suspend operator fun invoke(scope: d0_2) =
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
