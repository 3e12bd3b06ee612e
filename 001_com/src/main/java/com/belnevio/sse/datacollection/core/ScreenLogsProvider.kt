package com.belnevio.sse.datacollection.core

import android.content.Context
import android.provider.Settings
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * The screen log: size, density and rotation of the default display, and the screen settings.
 */
internal class ScreenLogsProvider(
    private val appContext: Context,
    private val dataManager: DataManager,
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.SCREEN_LOGS) {

    override suspend fun provide(): JsonArray = buildJsonArray {
        val display = dataManager.getData(listOf(DataIdentifiers.DISPLAY_INFO))
            .getOrNull(DataIdentifiers.DISPLAY_INFO)
        val resolver = appContext.contentResolver
        addJsonObject {
            display?.metrics?.let { metrics ->
                put("width", metrics.widthPixels)
                put("height", metrics.heightPixels)
                put("density", metrics.density)
                put("density_dpi", metrics.densityDpi)
                put("xdpi", metrics.xdpi)
                put("ydpi", metrics.ydpi)
            }
            put("rotation", display?.rotation)
            put("brightness", Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1))
            put("screen_off_timeout", Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, -1))
        }
    }
}
