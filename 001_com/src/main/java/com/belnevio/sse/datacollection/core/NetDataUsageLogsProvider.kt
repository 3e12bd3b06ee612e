/*
 * Reports the current network connection type and device-wide traffic totals as a JSON array
 * holding a single object. provide builds that object by asking getConnectionType, which always
 * delegates to the capability-based check, and reading the TrafficStats counters at call time. No
 * state is kept between calls, so each call reflects the network at that moment.
 */
package com.belnevio.sse.datacollection.core

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.TrafficStats
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.ext.permissionGranted
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

internal class NetDataUsageLogsProvider(
    private val appContext: Context
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.NET_DATA_USAGE_LOGS) {

    /**
     * Always takes the capability-based path; the legacy getConnectionTypeFromNetworkInfo is never called.
     */
    private fun getConnectionType(): String {
        return getConnectionTypeFromCapabilities()
    }

    // Connection type from the active network's transport capabilities.
    @SuppressLint("MissingPermission")
    private fun getConnectionTypeFromCapabilities(): String {
        // Without ACCESS_NETWORK_STATE the lookup is skipped entirely and the result falls through
        // to "NETWORK_STATE_DISABLED".
        if (appContext.permissionGranted("android.permission.ACCESS_NETWORK_STATE")) {
            (appContext.getSystemService("connectivity") as? ConnectivityManager)?.let { manager ->
                manager.getNetworkCapabilities(manager.activeNetwork)?.let {
                    // when(true) takes the first matching branch, so a network reporting both
                    // Wi-Fi and cellular transports is reported as Wi-Fi; transports not listed
                    // fall through.
                    when (true) {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return "NETWORK_STATE_WIFI"
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return "NETWORK_STATE_MOBILE"
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return "NETWORK_STATE_ETHERNET"
                        else -> {}
                    }
                }
            }
        }
        // Reached when permission is missing, the service or capabilities are null (for example
        // with no active network), or no listed transport matches.
        return "NETWORK_STATE_DISABLED"
    }

    // Connection type from the legacy active network info; not used by getConnectionType.
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    private fun getConnectionTypeFromNetworkInfo(): String {
        // Only a CONNECTED network yields "NETWORK_STATE_" plus its type name; an unconnected one
        // gives "NETWORK_STATE_NONE", while missing permission or missing info gives DISABLED
        // below.
        if (appContext.permissionGranted("android.permission.ACCESS_NETWORK_STATE")) {
            (appContext.getSystemService("connectivity") as? ConnectivityManager)?.activeNetworkInfo?.let { info ->
                return if (info.state == NetworkInfo.State.CONNECTED) {
                    "NETWORK_STATE_" + info.typeName
                } else {
                    "NETWORK_STATE_NONE"
                }
            }
        }
        return "NETWORK_STATE_DISABLED"
    }

    override suspend fun provide(): JsonArray = buildJsonArray {
        addJsonObject {

            put("connection_type", getConnectionType())
            // Totals are cumulative since boot across all interfaces and are stored as strings; on
            // devices without support TrafficStats returns UNSUPPORTED (-1), which would appear as
            // "-1".
            put(
                "bytes_sent",
                TrafficStats.getTotalTxBytes().toString()
            )
            put(
                "bytes_received",
                TrafficStats.getTotalRxBytes().toString()
            )
        }
    }
}
