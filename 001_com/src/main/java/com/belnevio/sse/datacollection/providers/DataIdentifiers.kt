package com.belnevio.sse.datacollection.providers

import android.location.Location
import com.belnevio.MalwareLog
import com.belnevio.sse.datacollection.snapshots.models.AccelerometerModel
import com.belnevio.sse.datacollection.snapshots.models.DisplayInfo
import com.belnevio.sse.models.AccelerometerData
import kotlin.reflect.typeOf
import kotlinx.serialization.json.JsonArray

/**
 * Every datum the providers collect, each with the type it is delivered as.
 */
object DataIdentifiers {
    val ACCELEROMETER_SNAPSHOT = id<AccelerometerModel>("accelerometer_snapshot")
    val ACCELEROMETER_GYRO_DATA = id<AccelerometerData>("accelerometer_gyro_data")

    val BATTERY_HEALTH = id<String>("battery_health")
    val BATTERY_LEVEL = id<Int>("battery_level")
    val BATTERY_PLUGGED = id<String>("battery_plugged")
    val BATTERY_PRESENT = id<Boolean>("battery_present")
    val BATTERY_SCALE = id<Int>("battery_scale")
    val BATTERY_STATUS = id<String?>("battery_status")
    val BATTERY_TECHNOLOGY = id<String?>("battery_technology")
    val BATTERY_TEMPERATURE = id<Int>("battery_temperature")
    val BATTERY_VOLTAGE = id<Int>("battery_voltage")

    val DISPLAY_INFO = id<DisplayInfo>("display_info")

    val FRIDA_DETECTED = id<Boolean>("frida_detected")

    val LOCATION_LAST_KNOWN_GPS = id<Location?>("location_last_known_gps")
    val LOCATION_LAST_KNOWN_NETWORK = id<Location?>("location_last_known_network")
    val LOCATION_POLLED_GPS = id<Location?>("location_polled_gps")
    val LOCATION_POLLED_NETWORK = id<Location?>("location_polled_network")

    val MALWARE_REPORT = id<MalwareLog>("malware_report")
    val MALWARE_SIGFILE_VERSION = id<String>("malware_sigfile_version")

    val TELEPHONE_NUMBERS = id<List<String>>("telephone_numbers")
    val TELEPHONY_CELL_TOWER_ID = id<String?>("telephony_cell_tower_id")
    val TELEPHONY_CELL_TOWER_LATITUDE = id<String?>("telephony_cell_tower_latitude")
    val TELEPHONY_CELL_TOWER_LONGITUDE = id<String?>("telephony_cell_tower_longitude")
    val TELEPHONY_LOCAL_AREA_CODE = id<String?>("telephony_local_area_code")
    val TELEPHONY_NETWORK_OPERATOR = id<String?>("telephony_network_operator")
    val TELEPHONY_NETWORK_OPERATOR_NAME = id<String?>("telephony_network_operator_name")
    val TELEPHONY_PHONE_TYPE = id<String>("telephony_phone_type")
    val TELEPHONY_DEVICE_ID = id<String?>("telephony_device_id")
    val TELEPHONY_SUBSCRIBER_ID = id<String?>("telephony_subscriber_id")

    /**
     * The logs, each one a JSON array named as the server names it.
     */
    object LogIDs {
        val ACCELEROMETER_LOGS = id<JsonArray>("accelerometer_logs")
        val APP_ACTIVITY_HISTORY_LOGS = id<JsonArray>("app_activity_history_logs")
        val AUGMENTED_DEVICE_INFO_LOGS = id<JsonArray>("augmented_device_info_logs")
        val BATTERY_INFO_LOGS = id<JsonArray>("battery_info_logs")
        val BLUETOOTH_INFO_LOGS = id<JsonArray>("bluetooth_info_logs")
        val CAMERA_INFO_LOGS = id<JsonArray>("camera_info_logs")
        val DEVICE_ACCESS_LOGS = id<JsonArray>("device_access_logs")
        val DEVICE_INFO_LOGS = id<JsonArray>("device_info_logs")
        val GRANTED_PERMISSIONS_LOGS = id<JsonArray>("granted_permissions_logs")
        val MALWARE_INFO_LOGS = id<JsonArray>("malware_info_logs")
        val NET_DATA_USAGE_LOGS = id<JsonArray>("net_data_usage_logs")
        val POWER_MANAGER_LOGS = id<JsonArray>("power_manager_logs")
        val ROOT_CHECK_LOGS = id<JsonArray>("root_check_logs")
        val ROOT_DEEP_CHECK_LOGS = id<JsonArray>("root_deep_check_logs")
        val SCREEN_LOGS = id<JsonArray>("screen_logs")
        val SPOOF_HISTORY_LOGS = id<JsonArray>("spoof_history_logs")
        val SYSTEM_SETTINGS_LOGS = id<JsonArray>("system_settings_logs")
        val TELEPHONY_INFO_LOGS = id<JsonArray>("telephony_info_logs")
        val WHITEBOX_POLICY_LOGS = id<JsonArray>("whitebox_policy_logs")
        val WIFI_CONNECTION_LOGS = id<JsonArray>("wifi_connection_logs")
        val WIFI_NEIGHBOR_LOGS = id<JsonArray>("wifi_neighbor_logs")
    }
}

private inline fun <reified T> id(name: String): DataIdentifier<T> = DataIdentifier(name, typeOf<T>())
