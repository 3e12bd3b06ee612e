package com.belnevio.sse.core.api

import com.belnevio.errorIM
import com.belnevio.sse.core.payload.OpaqueObjectCore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.serialization.JsonSerializationService

/**
 * Each generator returns its payload serialized to a string and encoded as UTF-8 bytes.
 */
class ApiCore(
    private val opaqueCore: OpaqueObjectCore,
    private val serializer: JsonSerializationService,
    private val securePreferences: SecurePreferencesImpl
) {

    suspend fun generatePendingMessagesRequest(uID: String): ByteArray {
        requireInitialized()
        val payload = opaqueCore.generatePendingMessagesRequest(uID)
        return serializer.serialize(payload).toByteArray(Charsets.UTF_8)
    }

    suspend fun generateRegistration(
        customLog: Map<String, String>,
        deviceToken: String
    ): ByteArray {
        requireInitialized()
        val payload = opaqueCore.generateRegistrationPayload(customLog, deviceToken)
        return serializer.serialize(payload).toByteArray(Charsets.UTF_8)
    }

    suspend fun generateUbaPayload(payload: String): ByteArray {
        // Blank covers whitespace-only input too, so "  " is also reported through errorIM.
        if (payload.isBlank()) {
            errorIM("Uba Payload is empty", "", "")
        }
        return opaqueCore.generateUbaPayload(payload).let {
            serializer.serialize(it).toByteArray(Charsets.UTF_8)
        }
    }

    suspend fun generateUpdateDeviceTokenPayload(deviceToken: String?): ByteArray {
        requireInitialized()
        // A null token fails here with NullPointerException before anything is stored. A non-null
        // token is saved before the payload is built, so it stays stored even if payload
        // generation fails.
        securePreferences.putBytes(ColorBoxes.COLORBOX_GREY, "ia_device_token", deviceToken!!.toByteArray(Charsets.UTF_8))
        val payload = opaqueCore.generateUpdateDeviceTokenPayload(deviceToken)
        return serializer.serialize(payload).toByteArray(Charsets.UTF_8)
    }
}
