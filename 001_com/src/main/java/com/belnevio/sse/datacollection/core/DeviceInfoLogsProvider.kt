package com.belnevio.sse.datacollection.core

import android.content.Context
import android.os.Build
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * The device info log: the build, the locale and time zone, and whether Frida was found.
 */
internal class DeviceInfoLogsProvider(
    private val appContext: Context,
    private val dataManager: DataManager,
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.DEVICE_INFO_LOGS) {

    override suspend fun provide(): JsonArray = buildJsonArray {
        val data = dataManager.getData(listOf(DataIdentifiers.FRIDA_DETECTED))
        addJsonObject {
            put("manufacturer", Build.MANUFACTURER)
            put("brand", Build.BRAND)
            put("model", Build.MODEL)
            put("device", Build.DEVICE)
            put("product", Build.PRODUCT)
            put("hardware", Build.HARDWARE)
            put("board", Build.BOARD)
            put("fingerprint", Build.FINGERPRINT)
            put("os_version", Build.VERSION.RELEASE)
            put("sdk_int", Build.VERSION.SDK_INT)
            put("security_patch", Build.VERSION.SECURITY_PATCH)
            put("abis", Build.SUPPORTED_ABIS.joinToString(","))
            put("locale", Locale.getDefault().toString())
            put("time_zone", TimeZone.getDefault().id)
            put("package_name", appContext.packageName)
            put("frida_detected", data.getOrNull(DataIdentifiers.FRIDA_DETECTED))
        }
    }
}
