package com.belnevio.sse.datacollection.core

import android.content.Context
import android.provider.Settings
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.utilities.SettingsHelper
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * The system settings log: developer, debugging and time settings.
 */
internal class SystemSettingsLogsProvider(appContext: Context) :
    SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.SYSTEM_SETTINGS_LOGS) {

    private val settings = SettingsHelper(appContext)

    override suspend fun provide(): JsonArray = buildJsonArray {
        addJsonObject {
            put("adb_enabled", settings.globalBoolean(Settings.Global.ADB_ENABLED))
            put("development_settings_enabled", settings.globalBoolean(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED))
            put("airplane_mode_on", settings.globalBoolean(Settings.Global.AIRPLANE_MODE_ON))
            put("auto_time", settings.globalBoolean(Settings.Global.AUTO_TIME))
            put("auto_time_zone", settings.globalBoolean(Settings.Global.AUTO_TIME_ZONE))
            put("stay_on_while_plugged_in", settings.globalInt(Settings.Global.STAY_ON_WHILE_PLUGGED_IN))
            put("default_input_method", settings.secureString(Settings.Secure.DEFAULT_INPUT_METHOD))
            put("enabled_accessibility_services", settings.secureString(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES))
        }
    }
}
