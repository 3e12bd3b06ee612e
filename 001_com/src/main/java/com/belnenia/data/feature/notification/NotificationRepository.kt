package com.belnenia.data.feature.notification

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * One message in the notification inbox; times are epoch milliseconds.
 */
data class InboxMessage(
    val id: String,
    val message: String,
    val sentOn: Long,
    val expiredOn: Long,
    val isNew: Boolean,
    val deepLink: String?
)

/**
 * The device's notification inbox on the notification service:
 * GET {url}?deviceId=... answers {"notifications":[{"id","message","sentOn","expiredOn","isNew","deepLink"}]},
 * POST {url}/read with {"deviceId","id"} marks one read.
 */
class NotificationRepository(
    private val client: OkHttpClient,
    private val serviceUrl: () -> String,
    private val deviceId: () -> String
) {

    @Throws(IOException::class)
    fun fetchMessages(): List<InboxMessage> {
        val request = Request.Builder().url("${serviceUrl()}?deviceId=${deviceId()}").get().build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("notification service answered ${response.code}")
            val list = JSONObject(response.body!!.string()).getJSONArray("notifications")
            return (0 until list.length()).map { i ->
                val item = list.getJSONObject(i)
                InboxMessage(
                    item.getString("id"),
                    item.getString("message"),
                    item.getLong("sentOn"),
                    item.getLong("expiredOn"),
                    item.optBoolean("isNew"),
                    item.optString("deepLink").takeIf { it.isNotEmpty() }
                )
            }
        }
    }

    @Throws(IOException::class)
    fun markRead(id: String) {
        val body = JSONObject().put("deviceId", deviceId()).put("id", id).toString()
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("${serviceUrl()}/read").post(body).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("notification service answered ${response.code}")
        }
    }
}
