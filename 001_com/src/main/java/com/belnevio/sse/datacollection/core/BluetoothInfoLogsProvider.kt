/*
 * Reports the device's Bluetooth adapter as a log entry. The result is a JsonArray with one object
 * holding the adapter name, readable state and scan-mode labels, enabled and discovering flags,
 * and the bonded device set as text. The superclass receives a requirements helper whose
 * permission list depends on the running SDK. provide reads the adapter through BluetoothManager
 * and yields an empty array when there is no Bluetooth service or adapter.
 */
package com.belnevio.sse.datacollection.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

import androidx.core.content.getSystemService

import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataProviderRequirementsHelper
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.ext.toInBoolean

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class BluetoothInfoLogsProvider(
    private val appContext: Context
) : SingleDatumProvider<JsonArray>(
    DataIdentifiers.LogIDs.BLUETOOTH_INFO_LOGS,
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        /**
         * Before Android 12 (API 31), the install-time BLUETOOTH and BLUETOOTH_ADMIN permissions
         * cover adapter access; from Android 12 on, the BLUETOOTH_SCAN and BLUETOOTH_CONNECT
         * runtime permissions replace them.
         */
        DataProviderRequirementsHelper(
            appContext,
            permissions = listOf(
                android.Manifest.permission.BLUETOOTH_ADMIN,
                android.Manifest.permission.BLUETOOTH
            )
        )
    } else {
        DataProviderRequirementsHelper(
            appContext,
            permissions = listOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
        )
    }
) {

    // Maps the adapter scan mode to a label; any value outside the three constants becomes OTHER.
    private fun getScanMode(scanMode: Int) = when (scanMode) {
        BluetoothAdapter.SCAN_MODE_NONE -> "NONE"
        BluetoothAdapter.SCAN_MODE_CONNECTABLE -> "CONNECTABLE"
        BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE -> "CONNECTABLE_DISCOVERABLE"
        else -> "OTHER"
    }

    // Maps the adapter state to a label, including the connection-state constants; unmatched
    // values become OTHER.
    private fun getState(state: Int) = when (state) {
        BluetoothAdapter.STATE_OFF -> "OFF"
        BluetoothAdapter.STATE_ON -> "ON"
        BluetoothAdapter.STATE_TURNING_ON -> "TURNING ON"
        BluetoothAdapter.STATE_TURNING_OFF -> "TURNING OFF"
        BluetoothAdapter.STATE_CONNECTING -> "CONNECTING"
        BluetoothAdapter.STATE_CONNECTED -> "CONNECTED"
        BluetoothAdapter.STATE_DISCONNECTING -> "DISCONNECTING"
        BluetoothAdapter.STATE_DISCONNECTED -> "DISCONNECTED"
        else -> "OTHER"
    }

    /**
     * Reads the Bluetooth adapter info into a JsonArray holding one object,
     * or an empty JsonArray when no adapter is available.
     */
    @SuppressLint("MissingPermission")
    override suspend fun provide(): JsonArray {
        val info = appContext.getSystemService<BluetoothManager>()?.adapter?.let { adapter ->
            buildJsonObject {
                put("name", adapter.name)
                put("state", getState(adapter.state))
                put("scan_mode", getScanMode(adapter.scanMode))
                put("is_enabled", adapter.isEnabled.toInBoolean())
                put("is_discovering", adapter.isDiscovering.toInBoolean())
                // Serialized as the Set's toString text rather than as a JSON array, so one string
                // holds every bonded device.
                put("paired_devices", adapter.bondedDevices.toString())
            }
        }
        if (info != null) {
            return JsonArray(listOf(info))
        }
        return JsonArray(emptyList())
    }

}
