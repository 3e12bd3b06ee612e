package com.belnevio.sse.utilities

import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.models.NameValuePair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Counts the SDK's API calls. Each call is queued by [store] and counted in storage, under its
 * stats id, by the processing [startEventProcessing] starts; the counts go out with the metadata.
 */
internal object ApiStats {
    private const val KEY = "a_apiStats"
    private val events = Channel<Pair<String, String>>(Channel.UNLIMITED)

    fun store(apiStatsId: String, apiName: String = apiStatsId) {
        events.trySend(apiStatsId to apiName)
    }

    fun startEventProcessing(scope: CoroutineScope, storage: SecurePreferencesImpl) {
        scope.launch {
            for ((id, name) in events) {
                val stats = read(storage)
                val entry = stats.optJSONObject(id) ?: JSONObject().put("name", name)
                stats.put(id, entry.put("count", entry.optInt("count") + 1))
                storage.putString(ColorBoxes.COLORBOX_GREY, KEY, stats.toString())
            }
        }
    }

    fun getStoredApiStats(storage: SecurePreferencesImpl): List<NameValuePair> {
        val stats = read(storage)
        return stats.keys().asSequence().map { id ->
            val entry = stats.getJSONObject(id)
            NameValuePair(entry.getString("name"), entry.getInt("count").toString())
        }.toList()
    }

    private fun read(storage: SecurePreferencesImpl): JSONObject =
        storage.getString(ColorBoxes.COLORBOX_GREY, KEY)?.let { JSONObject(it) } ?: JSONObject()
}
