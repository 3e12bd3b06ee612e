/*
 * Answers battery queries for nine identifiers from the extras of the sticky
 * ACTION_BATTERY_CHANGED broadcast. The first provide call after construction or invalidate reads
 * the broadcast and caches its Bundle. Later calls reuse that snapshot, so the values in one
 * collection describe the same moment until invalidate clears the cache. Health, plug type and
 * status codes become fixed strings, while level, scale, temperature and voltage are returned as
 * raw Ints.
 */
package com.belnevio.sse.datacollection.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle

import com.belnevio.sse.datacollection.providers.CollectionResult
import com.belnevio.sse.datacollection.providers.DataIdentifier
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataProvider

class BatteryDataProvider(
    private val appContext: Context
) : DataProvider {


    /**
     * Returned in place of a value when the system gives back no battery intent or extras; it is
     * built once and shared by every call.
     */
    private val responseNoData = CollectionResult.generalError("System returned no Battery data")

    override val dataProvided: List<DataIdentifier<*>> = listOf(
        DataIdentifiers.BATTERY_HEALTH,
        DataIdentifiers.BATTERY_LEVEL,
        DataIdentifiers.BATTERY_PLUGGED,
        DataIdentifiers.BATTERY_PRESENT,
        DataIdentifiers.BATTERY_SCALE,
        DataIdentifiers.BATTERY_STATUS,
        DataIdentifiers.BATTERY_TECHNOLOGY,
        DataIdentifiers.BATTERY_TEMPERATURE,
        DataIdentifiers.BATTERY_VOLTAGE
    )

    /**
     * Snapshot of the last broadcast extras; null means the next provide call must read the system
     * again.
     */
    private var cachedBundle: Bundle? = null

    override suspend fun invalidate() {
        cachedBundle = null
    }

    override suspend fun provide(id: DataIdentifier<*>): Any? {
        // The sticky battery broadcast is read once and cached until invalidated
        val bundle = cachedBundle ?: run {
            // Passing a null receiver registers nothing and just returns the current sticky
            // battery intent, or null if there is none.
            val extras = appContext.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )?.extras
            cachedBundle = extras
            // A missing bundle leaves cachedBundle null, so every call retries the system read
            // until extras arrive.
            extras ?: return responseNoData
        }

        return when {

            // The -1 default matches no BatteryManager health constant, so a missing extra reports
            // BATTERY_HEALTH_UNKNOWN.
            id == DataIdentifiers.BATTERY_HEALTH -> when (bundle.getInt(BatteryManager.EXTRA_HEALTH, -1)) {
                BatteryManager.BATTERY_HEALTH_GOOD -> "BATTERY_HEALTH_GOOD"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "BATTERY_HEALTH_OVERHEAT"
                BatteryManager.BATTERY_HEALTH_DEAD -> "BATTERY_HEALTH_DEAD"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "BATTERY_HEALTH_OVER_VOLTAGE"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "BATTERY_HEALTH_UNSPECIFIED_FAILURE"
                BatteryManager.BATTERY_HEALTH_COLD -> "BATTERY_HEALTH_COLD"
                else -> "BATTERY_HEALTH_UNKNOWN"
            }

            // Level is relative to BATTERY_SCALE rather than a percentage on its own: level 45
            // with scale 100 means 45%. It is 0 when the extra is absent.
            id == DataIdentifiers.BATTERY_LEVEL -> bundle.getInt(BatteryManager.EXTRA_LEVEL, 0)

            // Any value outside the four listed constants, including 0 and the -1 default, is
            // reported as BATTERY_NOT_PLUGGED.
            id == DataIdentifiers.BATTERY_PLUGGED -> when (bundle.getInt(BatteryManager.EXTRA_PLUGGED, -1)) {
                BatteryManager.BATTERY_PLUGGED_AC -> "BATTERY_PLUGGED_AC"
                BatteryManager.BATTERY_PLUGGED_USB -> "BATTERY_PLUGGED_USB"
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> "BATTERY_PLUGGED_WIRELESS"
                BatteryManager.BATTERY_PLUGGED_DOCK -> "BATTERY_PLUGGED_DOCK"
                else -> "BATTERY_NOT_PLUGGED"
            }

            id == DataIdentifiers.BATTERY_PRESENT -> bundle.getBoolean(BatteryManager.EXTRA_PRESENT, false)

            id == DataIdentifiers.BATTERY_SCALE -> bundle.getInt(BatteryManager.EXTRA_SCALE, 0)

            id == DataIdentifiers.BATTERY_STATUS -> when (bundle.getInt(BatteryManager.EXTRA_STATUS, -1)) {
                BatteryManager.BATTERY_STATUS_CHARGING -> "BATTERY_STATUS_CHARGING"
                BatteryManager.BATTERY_STATUS_DISCHARGING -> "BATTERY_STATUS_DISCHARGING"
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "BATTERY_STATUS_NOT_CHARGING"
                BatteryManager.BATTERY_STATUS_FULL -> "BATTERY_STATUS_FULL"
                else -> "BATTERY_STATUS_UNKNOWN"
            }

            id == DataIdentifiers.BATTERY_TECHNOLOGY -> bundle.getString(BatteryManager.EXTRA_TECHNOLOGY, null)

            // Raw platform value in tenths of a degree Celsius, so 315 means 31.5 °C. It is 0 when
            // missing.
            id == DataIdentifiers.BATTERY_TEMPERATURE -> bundle.getInt(BatteryManager.EXTRA_TEMPERATURE, 0)

            id == DataIdentifiers.BATTERY_VOLTAGE -> bundle.getInt(BatteryManager.EXTRA_VOLTAGE, 0)

            else -> null

        }
    }

}
