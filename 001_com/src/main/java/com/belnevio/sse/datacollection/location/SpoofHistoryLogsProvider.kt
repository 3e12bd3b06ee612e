/*
 * Builds one spoof-history log entry. It asks the DataManager for display, cell-tower and
 * last-known location data, and meanwhile gathers the boot ID, /data directory timestamps, cached
 * device IDs and a stored advertising ID. LogBuilder then turns all of this into one JSON object,
 * which is returned inside a one-element JsonArray. The boot ID and the timestamps come from shell
 * commands, and each process is destroyed once its output has been read.
 */
package com.belnevio.sse.datacollection.location

import android.content.Context
import com.belnevio.MMEUtilities
import com.belnevio.sse.core.ids.DeviceIdRepository
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.LogBuilder
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.ext.stripIsoControlChars
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

internal class SpoofHistoryLogsProvider(
    private val appContext: Context,
    private val ids: DeviceIdRepository,
    private val storage: SecurePreferencesImpl,
    private val dataManager: DataManager,
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.SPOOF_HISTORY_LOGS) {
    private val logBuilder = LogBuilder(appContext, false)

    override suspend fun provide(): JsonArray {
        val dataMap = dataManager.getData(
            listOf(
                // FormBlock constituents
                DataIdentifiers.DISPLAY_INFO,
                DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE,
                DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE,
                DataIdentifiers.TELEPHONY_CELL_TOWER_ID,
                DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE,
                DataIdentifiers.LOCATION_LAST_KNOWN_GPS,
                DataIdentifiers.LOCATION_LAST_KNOWN_NETWORK,
            )
        )
        // The async tasks run in a new scope with its own Job, so they are not children of the
        // coroutine that calls provide.
        val outputJson = with(CoroutineScope(Job())) {
            // Values are collected concurrently and awaited while the log is formed
            val bootId = async { getBootId() }
            val dataPartitionInfo = async { getDataPartitionInfo() }
            val gsfId = async { ids[IDs.Gsf].idFromCacheOrNull() }
            val drmId = async { ids[IDs.Drm].idFromCacheOrNull() }
            val androidId = async { ids[IDs.Android].idFromCacheOrNull() }
            val resilientId = async { ids[IDs.Resilient].idFromCache() }
            val advertisingId = async {
                storage.getString(
                    ColorBoxes.COLORBOX_GREY,
                    "a_advertId"
                )
            }
            // Only the boot ID and the partition info are awaited here. The ID deferreds are
            // passed on unawaited, so FormBlock decides when to await them. The cast throws
            // ClassCastException if formJson returns anything other than a JsonObject.
            logBuilder.formJson {
                FormBlock(
                    data = dataMap,
                    iProvider = this@SpoofHistoryLogsProvider,
                    bootId = bootId.await(),
                    dataPartitionInfo = dataPartitionInfo.await(),
                    androidIdDeferred = androidId,
                    advertIdDeferred = advertisingId,
                    gsfIdDeferred = gsfId,
                    drmIdDeferred = drmId,
                    resilientIdDeferred = resilientId,
                )
            } as JsonObject
        }
        // Logs always returns a JsonArray
        return JsonArray(listOf(outputJson))
    }

    private fun getBootId(): String {
        // The file's text normally ends in a newline, which stripIsoControlChars removes because a
        // newline is an ISO control character.
        val process = Runtime.getRuntime().exec(arrayOf("cat", "/proc/sys/kernel/random/boot_id"))
        try {
            val ret = process.inputStream.reader().readText()
            return ret.stripIsoControlChars()
        } finally {
            process.destroy()
        }
    }

    data class DataPartitionInfo(
        val dirCreationTimestamp: String,
        val dirUpdateTimestamp: String,
    )

    private fun getDataPartitionInfo(): DataPartitionInfo {
        /**
         * %Z is the last status-change time and %Y the last modification time, both in epoch
         * seconds, so the output looks like "12|34".
         */
        val process = Runtime.getRuntime().exec(arrayOf("stat", "-c", "%Z|%Y", "/data/"))
        try {
            // Empty output makes first() throw, a line with no "|" makes the destructuring throw,
            // and a non-numeric part makes toLong throw. In every case the finally block still
            // destroys the process. For "12|34" the formatter receives 12000 and 34000
            // milliseconds.
            val firstLine = process.inputStream.reader().readLines().first()
            val (birth, update) = firstLine.split("|")
            // birth/update date is in seconds, but we need milliseconds
            return DataPartitionInfo(
                dirCreationTimestamp = birth.toLong()
                    .let { MMEUtilities.getFormattedDateTime(it * 1000L) },
                dirUpdateTimestamp = update.toLong()
                    .let { MMEUtilities.getFormattedDateTime(it * 1000L) }
            )
        } finally {
            process.destroy()
        }
    }

    companion object {
        val api23Min = LogBuilder.ApiLevelConstraint(23 /* Marshmallow */)
    }
}
