/*
 * Collects a JSON object of camera2 characteristics for each camera the system camera service
 * reports, and returns them as one JSON array. For each camera, provide writes its facing, largest
 * JPEG output dimensions, high-speed video frame-rate bounds, digital zoom, ISO range and several
 * yes/no feature flags. Two private helpers reduce the stream configuration map to the resolution
 * and frame-rate pairs. No state is kept, so every call queries the camera service again.
 */
package com.belnevio.sse.datacollection.core

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build

import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataProviderRequirementsHelper
import com.belnevio.sse.datacollection.providers.SingleDatumProvider

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * Registered under the camera info log id; the requirements helper receives LOLLIPOP, the API
 * level at which the camera2 classes used here first exist.
 */
internal class CameraInfoLogsProvider(
    private val appContext: Context
) : SingleDatumProvider<JsonArray>(
    DataIdentifiers.LogIDs.CAMERA_INFO_LOGS,
    DataProviderRequirementsHelper(appContext, Build.VERSION_CODES.LOLLIPOP)
) {

    override suspend fun provide(): JsonArray {
        val cameraManager = appContext.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
        return buildJsonArray {
            // Without a camera service or id list the lambda returns early, so the result is an
            // empty array rather than an error.
            if (cameraManager == null) return@buildJsonArray
            val cameraIds = cameraManager.cameraIdList ?: return@buildJsonArray
            for (cameraId in cameraIds) {
                addJsonObject {
                    val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                    put("camera_id", cameraId.toInt())

                    val lens = characteristics.get(CameraCharacteristics.LENS_FACING)
                    val lensStr = when (lens) {
                        CameraCharacteristics.LENS_FACING_BACK -> "Back"
                        CameraCharacteristics.LENS_FACING_FRONT -> "Front"
                        else -> "Unspecified"
                    }
                    put("lens_facing", lensStr)

                    val streamConfigMap = characteristics.get(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                    )

                    // A missing map or no JPEG sizes leaves this null, and both dimensions are
                    // then written as 0.
                    val maxResolution = streamConfigMap?.let { map -> getMaxResolution(map) }
                    put("max_resolution_width", maxResolution?.first ?: 0)
                    put("max_resolution_height", maxResolution?.second ?: 0)

                    // Unlike resolution, absent frame rates stay null and serialize as JSON null.
                    val fpsRange = streamConfigMap?.let { getMinMaxFps(characteristics, it) }
                    put("min_frame_rate", fpsRange?.first)
                    put("max_frame_rate", fpsRange?.second)

                    val maxZoom = characteristics.get(
                        CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM
                    )
                    put("max_zoom_factor", maxZoom ?: 0f)

                    val isoRange = characteristics.get(
                        CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE
                    )
                    // Written as a single "lower,upper" string, so 100..3200 becomes "100,3200",
                    // or JSON null when unreported.
                    put(
                        "iso_values",
                        isoRange?.let { range -> "${range.lower},${range.upper}" }
                    )

                    val hasAutofocus = characteristics.get(
                        CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES
                    )?.contains(CameraMetadata.CONTROL_AF_MODE_AUTO) ?: false
                    put("auto_focus_supported", hasAutofocus)

                    val hasAutoExposureLock =
                        characteristics.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE) ?: false
                    put("auto_exposure_lock_supported", hasAutoExposureLock)

                    val hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                    put("flash_supported", hasFlash)

                    // Any non-zero maximum face count means support; a missing value is treated as
                    // 0.
                    val hasFaceDetection =
                        (characteristics.get(
                            CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT
                        ) ?: 0) != 0
                    put("face_detection_supported", hasFaceDetection)

                    // True only when both bounds are non-zero: -12..12 gives true, 0..0 gives
                    // false.
                    val hasEvCompensation =
                        characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
                            ?.let { (it.upper != 0) && (it.lower != 0) } ?: false
                    put("ev_compensation_supported", hasEvCompensation)

                    val evMetering =
                        characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) != 0
                    put("ev_metering_supported", evMetering)
                }
            }
        }
    }

    /**
     * Takes the largest width and the largest height separately over all JPEG sizes, so the pair
     * need not be one real size: 4000x3000 and 3000x4000 give 4000x4000. Returns null when there
     * are no JPEG sizes.
     */
    private fun getMaxResolution(streamConfigMap: StreamConfigurationMap): Pair<Int, Int>? {
        val outputSizes = streamConfigMap.getOutputSizes(ImageFormat.JPEG)
        if (outputSizes.isNullOrEmpty()) return null
        val maxWidth = outputSizes.maxOf { it.width }
        val maxHeight = outputSizes.maxOf { it.height }
        return Pair(maxWidth, maxHeight)
    }

    /**
     * Returns null unless the camera advertises constrained high-speed video and reports
     * high-speed ranges. Otherwise it spans the lowest lower bound to the highest upper bound, so
     * ranges 30..120 and 60..240 give (30, 240).
     */
    private fun getMinMaxFps(
        characteristics: CameraCharacteristics,
        streamConfigMap: StreamConfigurationMap
    ): Pair<Int, Int>? {
        val regularCapabilities =
            characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) ?: return null
        if (!regularCapabilities.contains(
                CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO
            )
        ) {
            return null
        }
        val fpsRanges = streamConfigMap.highSpeedVideoFpsRanges
        if (fpsRanges.isNullOrEmpty()) return null
        val minFps = fpsRanges.minOf { it.lower }
        val maxFps = fpsRanges.maxOf { it.upper }
        return Pair(minFps, maxFps)
    }

}
