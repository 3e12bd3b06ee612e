/*
 * Models one user behaviour event, with Gson names on each property and a hand-written serializer
 * for android.util.JsonWriter. equals and hashCode cover all eight constructor properties.
 * serializeToJsonWriter writes the payload first and adds a protocol version and platform code
 * from the companion, which are not stored on the event.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException

data class UbaEvent(
    @SerializedName("ts") var timestamp: Long = 0L,
    @SerializedName("sid") var sessionId: String? = "",
    @SerializedName("bsid") var ubaSessionId: String = "",
    @SerializedName("type") var type: EventType,
    @SerializedName("pid") var pageId: Long = 0L,
    @SerializedName("loc") var location: String = "",
    @SerializedName("pay") var payload: Payload,
    @SerializedName("u") var isUserGenerated: Boolean = false,
) {
    /**
     * These constants are written only by serializeToJsonWriter, so Gson mapping of the properties
     * never includes them.
     */
    companion object {
        private const val protocolVersion = 1
        private const val platformCode = "a"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UbaEvent) return false

        if (timestamp != other.timestamp) return false
        if (sessionId != other.sessionId) return false
        if (ubaSessionId != other.ubaSessionId) return false
        if (type != other.type) return false
        if (pageId != other.pageId) return false
        if (location != other.location) return false
        if (payload != other.payload) return false
        if (isUserGenerated != other.isUserGenerated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        // A null sessionId adds 0, so two events with null session ids hash alike, matching
        // equals.
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + ubaSessionId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + pageId.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + payload.hashCode()
        // booleans hash as 1 / 0
        result = 31 * result + (if (isUserGenerated) 1 else 0)
        return result
    }

    /**
     * IOExceptions from the writer or payload are not caught here and reach the caller.
     */
    @Throws(IOException::class)
    fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
            .name("pay"); payload.serializeToJsonWriter(writer)
        writer.name("v").value(protocolVersion.toLong())
            .name("type").value(type.serialized)
            .name("pid").value(pageId)
            .name("loc").value(location)
        // A null sessionId leaves out the "sid" key entirely, while an empty string is still
        // written.
        if (sessionId != null) {
            writer.name("sid").value(sessionId)
        }
        writer.name("bsid").value(ubaSessionId)
            .name("ts").value(timestamp)
            .name("plat").value(platformCode)
            .name("u").value(isUserGenerated)
            .endObject()
    }
}
