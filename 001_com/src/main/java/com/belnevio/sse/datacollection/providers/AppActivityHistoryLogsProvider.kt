package com.belnevio.sse.datacollection.providers

import android.app.usage.UsageStatsManager
import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * The apps used in the last day, most recent first. Without usage access the list is empty.
 */
internal class AppActivityHistoryLogsProvider(private val appContext: Context) :
    SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.APP_ACTIVITY_HISTORY_LOGS) {

    override suspend fun provide(): JsonArray = buildJsonArray {
        val usage = ContextCompat.getSystemService(appContext, UsageStatsManager::class.java) ?: return@buildJsonArray
        val now = System.currentTimeMillis()
        usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DAY_MS, now)
            .orEmpty()
            .filter { it.totalTimeInForeground > 0 }
            .sortedByDescending { it.lastTimeUsed }
            .forEach { stats ->
                addJsonObject {
                    put("package_name", stats.packageName)
                    put("last_time_used", stats.lastTimeUsed)
                    put("total_time_in_foreground", stats.totalTimeInForeground)
                }
            }
    }

    private companion object {
        const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
