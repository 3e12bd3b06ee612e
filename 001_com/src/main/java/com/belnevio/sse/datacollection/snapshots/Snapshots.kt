package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.datacollection.providers.DataIdentifier
import com.belnevio.sse.datacollection.providers.DataIdentifiers.LogIDs
import kotlinx.serialization.json.JsonArray

/**
 * The logs a log payload can carry: the name clients and the server use for each, the key it goes
 * under in the payload, and the datum that collects it.
 */
enum class Snapshots(val dataIdentifier: DataIdentifier<JsonArray>?) {
    ACCELEROMETER_LOGS(LogIDs.ACCELEROMETER_LOGS),
    APP_ACTIVITY_HISTORY_LOGS(LogIDs.APP_ACTIVITY_HISTORY_LOGS),
    AUGMENTED_DEVICE_INFO_LOGS(LogIDs.AUGMENTED_DEVICE_INFO_LOGS),
    BATTERY_INFO_LOGS(LogIDs.BATTERY_INFO_LOGS),
    BLUETOOTH_INFO_LOGS(LogIDs.BLUETOOTH_INFO_LOGS),
    CAMERA_INFO_LOGS(LogIDs.CAMERA_INFO_LOGS),
    DEVICE_ACCESS_LOGS(LogIDs.DEVICE_ACCESS_LOGS),
    DEVICE_INFO_LOGS(LogIDs.DEVICE_INFO_LOGS),
    GRANTED_PERMISSIONS_LOGS(LogIDs.GRANTED_PERMISSIONS_LOGS),
    MALWARE_INFO_LOGS(LogIDs.MALWARE_INFO_LOGS),
    NET_DATA_USAGE_LOGS(LogIDs.NET_DATA_USAGE_LOGS),
    POWER_MANAGER_LOGS(LogIDs.POWER_MANAGER_LOGS),
    ROOT_CHECK_LOGS(LogIDs.ROOT_CHECK_LOGS),
    ROOT_DEEP_CHECK_LOGS(LogIDs.ROOT_DEEP_CHECK_LOGS),
    SCREEN_LOGS(LogIDs.SCREEN_LOGS),
    SPOOF_HISTORY_LOGS(LogIDs.SPOOF_HISTORY_LOGS),
    SYSTEM_SETTINGS_LOGS(LogIDs.SYSTEM_SETTINGS_LOGS),
    TELEPHONY_INFO_LOGS(LogIDs.TELEPHONY_INFO_LOGS),
    WHITEBOX_POLICY_LOGS(LogIDs.WHITEBOX_POLICY_LOGS),
    WIFI_CONNECTION_LOGS(LogIDs.WIFI_CONNECTION_LOGS),
    WIFI_NEIGHBOR_LOGS(LogIDs.WIFI_NEIGHBOR_LOGS);

    val clientLogName: String get() = dataIdentifier?.name ?: name.lowercase()

    val payloadKey: String get() = clientLogName

    companion object {
        fun snapshotFromClientName(name: String): Snapshots? = values().firstOrNull { it.clientLogName == name }
    }
}
