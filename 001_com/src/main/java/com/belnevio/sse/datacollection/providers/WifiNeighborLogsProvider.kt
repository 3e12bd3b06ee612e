/*
 * Builds a JSON array describing nearby Wi-Fi access points, one object per scan result. The base
 * class gets the log identifier and a requirements helper naming the Wi-Fi and coarse location
 * permissions and the location disclosure. provide reads the results from WifiManager.
 */
package com.belnevio.sse.datacollection.providers

import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import com.belnevio.MMEConstants
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

internal class WifiNeighborLogsProvider(
    private val appContext: Context,
) : SingleDatumProvider<JsonArray>(
    DataIdentifiers.LogIDs.WIFI_NEIGHBOR_LOGS,
    DataProviderRequirementsHelper(
        appContext = appContext,
        permissions = listOf(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ),
        disclosures = listOf(
            MMEConstants.DISCLOSURES.LOCATION,
        ),
    ),
) {
    override suspend fun provide(): JsonArray = buildJsonArray {
        val wmgr = ContextCompat.getSystemService(appContext, WifiManager::class.java)
        // If there is no WifiManager or Wi-Fi is off, an empty array is returned.
        if (wmgr == null || !wmgr.isWifiEnabled) return@buildJsonArray

        // startScan only requests a scan and its result is ignored, so scanResults may still hold
        // the previous scan.
        wmgr.startScan()
        wmgr.scanResults?.forEach { result ->
            val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.wifiSsid?.toString()
            } else {
                @Suppress("DEPRECATION")
                result.SSID
            }

            addJsonObject {
                put("ssid", ssid)
                put("capabilities", result.capabilities)
                // Numbers are stored as strings; a level of -67 becomes "-67".
                put("frequency", result.frequency.toString())
                put("level", result.level.toString())
            }
        }
    }
}
