package com.belnevio.sse

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEConstants
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.snapshots.Snapshots
import com.belnevio.sse.networking.NetworkRequestService
import com.belnevio.sse.serialization.JsonSerializationService
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.coroutineScope

/**
 * The server round trips the controller and the wrapper share: each builds its payload with the
 * [ApiCore], sends it to the given server and hands the reply back to the [ApiCore].
 */
internal class MMECommon(
    private val network: NetworkRequestService,
    internal val apiCore: ApiCore,
    private val serializer: JsonSerializationService,
    private val storage: SecurePreferencesImpl,
) {
    /**
     * Initializes the core, then registers the device unless it is registered already.
     */
    suspend fun initiate(
        accountGuid: String,
        serverKeysMessage: ByteArray,
        applicationId: String?,
        advertisingId: String?,
        customMap: Map<String, String>?,
        serverUrl: String,
        deviceToken: String?,
    ): Map<String, Any> {
        apiCore.initialize(accountGuid, serverKeysMessage, applicationId, advertisingId)
        if (apiCore.isRegisteredPersistent()) return emptyMap()
        return sendAndHandlePayload(serverUrl, apiCore.generateRegistration(customMap, deviceToken))
    }

    suspend fun unregister(serverUrl: String): InMobileResult<Map<String, Any>> {
        val payload = apiCore.generateUnRegistration()
        return if (payload.isSuccess && payload.result != null) {
            InMobileResult.success(sendAndHandlePayload(serverUrl, payload.result))
        } else {
            InMobileResult(false, null, payload.error)
        }
    }

    suspend fun requestListUpdate(
        requestSelectionList: List<String>,
        version: String?,
        serverUrl: String,
    ): Map<String, Any> {
        val keys = requestSelectionList.toMutableList()
        return coroutineScope {
            MultiSourceCollector(
                hasDelta = version != null && keys.contains("MW_SIG"),
                sources = mutableListOf(),
                deltaKeys = keys,
                common = this@MMECommon,
                deltaSig = version.orEmpty(),
                listSig = serverUrl,
                listKeys = keys,
            ).collect(this)
        }
    }

    suspend fun sendLogs(
        logSelectionList: List<String>,
        customMap: Map<String, String>?,
        transactionId: String?,
        serverURL: String,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean?>?,
        eventType: MMEConstants.MLEventType? = null,
    ): Map<String, Any> {
        val logs = Snapshots.values().filter { it.clientLogName in logSelectionList }
        val payload = apiCore.generateLogPayload(
            logs,
            logSelectionList.contains("android_message_digest"),
            customMap,
            transactionId,
            disclosureMap?.mapValues { it.value == true },
            eventType,
        )
        return sendAndHandlePayload(serverURL, payload)
    }

    suspend fun sendCustomLog(
        serverURL: String,
        customLogMap: Map<String, String>,
        transactionId: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES?, Boolean?>?,
        eventType: MMEConstants.MLEventType? = null,
    ): Map<String, Any> = sendLogs(
        emptyList(),
        customLogMap,
        transactionId,
        serverURL,
        disclosureMap?.entries?.mapNotNull { (key, value) -> key?.let { it to value } }?.toMap(),
        eventType,
    )

    suspend fun sendCustomerResponse(
        response: String?,
        message: InAuthenticateMessage?,
        serverURL: String?,
        eventId: String?,
        priority: String?,
    ): Map<String, Any> {
        val inAuthenticateMessage = requireNotNull(message) { "Message is null" }
        val payload = apiCore.generateCustomerResponsePayload(
            inAuthenticateMessage,
            response.orEmpty(),
            eventId.orEmpty(),
            (priority ?: inAuthenticateMessage.priority).orEmpty(),
        )
        return sendAndHandlePayload(requireNotNull(serverURL) { "Server url is null" }, payload)
    }

    /**
     * Asks the server for the messages waiting for the customer.
     */
    suspend fun getPendingMessagesFromServer(serverURL: String?, uID: String?): List<InAuthenticateMessage> {
        val reply = sendAndHandlePayload(
            requireNotNull(serverURL) { "Server url is null" },
            apiCore.generatePendingMessagesRequest(uID.orEmpty()),
        )
        val messages = reply["messages"] as? String ?: return emptyList()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        return serializer.deserialize<List<Map<String, Any?>>>(messages, type).map { item ->
            InAuthenticateMessage(
                confirmationID = item["confirmationId"]?.toString().orEmpty(),
                messageId = item["messageId"]?.toString(),
                priority = item["priority"]?.toString(),
                data = item,
            )
        }
    }

    suspend fun updateDeviceToken(deviceToken: String, serverURL: String) {
        if (apiCore.isDeviceTokenUpdated(deviceToken)) return
        sendAndHandlePayload(serverURL, apiCore.generateUpdateDeviceTokenPayload(deviceToken))
    }

    /**
     * Sends [payload] to [serverUrl] and returns what handling the reply gives.
     */
    suspend fun sendAndHandlePayload(serverUrl: String, payload: ByteArray): Map<String, Any> {
        val reply = network.sendBytes(serverUrl, payload)
        @Suppress("UNCHECKED_CAST")
        return apiCore.handlePayload(reply).filterValues { it != null } as Map<String, Any>
    }

    /**
     * Reports each requested list under the name it was requested by, beside the server's names.
     */
    fun mergeResults(requested: List<String>, result: Map<String, Any>): Map<String, Any> =
        result + requested.mapNotNull { key -> result[serverName(key)]?.let { key to it } }

    private fun serverName(key: String): String = when (key) {
        "MW_SIG" -> "malware"
        "ROOT_SIG" -> "root"
        "LOG_CONFIG" -> "log_config"
        else -> key
    }
}
