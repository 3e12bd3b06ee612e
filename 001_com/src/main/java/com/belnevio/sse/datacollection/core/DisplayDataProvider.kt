package com.belnevio.sse.datacollection.core

import android.content.Context
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.view.Display
import androidx.core.content.ContextCompat
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.datacollection.snapshots.models.DisplayInfo

/**
 * Provides the default display's real metrics and its rotation.
 */
internal class DisplayDataProvider(private val appContext: Context) :
    SingleDatumProvider<DisplayInfo>(DataIdentifiers.DISPLAY_INFO) {

    override suspend fun provide(): DisplayInfo {
        val display = checkNotNull(
            ContextCompat.getSystemService(appContext, DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)
        ) { "No default display" }
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getRealMetrics(metrics)
        return DisplayInfo(metrics, display.rotation)
    }
}
