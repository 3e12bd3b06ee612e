/*
 * Carries a screen title and a timestamp as a Payload, and writes them by hand to an Android
 * JsonWriter as one object keyed "tit" and "t", the same keys its Gson annotations declare.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException

data class ScreenStartPayload(
        @SerializedName("tit")
        var screenTitle: String,
        @SerializedName("t")
        var timestamp: Long) : Payload() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenStartPayload) return false

        if (screenTitle != other.screenTitle) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, using the usual factor of 31, so equal
     * payloads always hash alike.
     */
    override fun hashCode(): Int {
        var result = screenTitle.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("tit").value(screenTitle)
        writer.name("t").value(timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return "ScreenStartPayload(screenTitle=$screenTitle, timestamp=$timestamp)"
    }
}
