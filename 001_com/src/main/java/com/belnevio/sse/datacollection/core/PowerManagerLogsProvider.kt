/*
 * Reports the device's power state as a JSON array with one object holding thermal status,
 * location power-save mode and the battery-saver, interactive and idle flags. provide gets
 * PowerManager through ContextCompat. The two helpers map the manager's integer codes to names and
 * return null below their API levels, and put writes that null as JSON null. If the service is
 * unavailable, a fallback object with the same keys is used instead.
 */
package com.belnevio.sse.datacollection.core

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.core.content.ContextCompat

internal class PowerManagerLogsProvider(
    private val appContext: Context
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.POWER_MANAGER_LOGS) {

    @TargetApi(Build.VERSION_CODES.P)
    private fun getLocationPowerSaveMode(powerManager: PowerManager): String? {
        // Below API 28 the property is unavailable, so null is returned; for example a mode of 3
        // maps to "LOCATION_MODE_FOREGROUND_ONLY", while 0 or any unlisted value maps to
        // NO_CHANGE.
        val locationMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            null
        } else when(powerManager.locationPowerSaveMode) {
            1 -> "LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF"
            2 -> "LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF"
            3 -> "LOCATION_MODE_FOREGROUND_ONLY"
            4 -> "LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
            else -> "LOCATION_MODE_NO_CHANGE"
        }
        return locationMode
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun PowerManager.getThermalStatus(): String? {
        // Needs API 29; 0 and any value outside 1 to 6 map to "THERMAL_STATUS_NONE".
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            null
        } else when(currentThermalStatus) {
            1 -> "THERMAL_STATUS_LIGHT"
            2 -> "THERMAL_STATUS_MODERATE"
            3 -> "THERMAL_STATUS_SEVERE"
            4 -> "THERMAL_STATUS_CRITICAL"
            5 -> "THERMAL_STATUS_EMERGENCY"
            6 -> "THERMAL_STATUS_SHUTDOWN"
            else -> "THERMAL_STATUS_NONE"
        }
    }

    /**
     * The array always has exactly one element, either the live readings or the fallback object.
     */
    override suspend fun provide(): JsonArray = JsonArray(
        listOf(
            ContextCompat.getSystemService(appContext, PowerManager::class.java)?.let { mgr ->
                buildJsonObject {
                    put("thermal_status", mgr.getThermalStatus())
                    put("location_power_save_mode", getLocationPowerSaveMode(mgr))
                    put("is_power_save_mode", mgr.isPowerSaveMode)
                    put("is_interactive", mgr.isInteractive)
                    put("is_device_idle", mgr.isDeviceIdleMode)
                }
            } ?: buildJsonObject {
                // The fallback keeps every key of the live object, with null modes and false
                // flags, so consumers see the same shape.
                put("thermal_status", JsonNull)
                put("location_power_save_mode", JsonNull)
                put("is_power_save_mode", false)
                put("is_interactive", false)
                put("is_device_idle", false)
            }
        )
    )
}
