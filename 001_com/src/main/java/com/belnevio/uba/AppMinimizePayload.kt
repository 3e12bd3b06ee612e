/*
 * Holds the timestamp of an app-minimize event and writes it as a one-field JSON object keyed "t".
 */
package com.belnevio.uba

import android.util.JsonWriter

import com.google.gson.annotations.SerializedName

data class AppMinimizePayload(@SerializedName("t")
                              val timestamp:Long = 0) : Payload() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppMinimizePayload) return false

        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        return timestamp.hashCode()
    }

    /**
     * Writes {"t": timestamp}, for example {"t":1500}; the key must match the SerializedName above
     * so Gson output and this writer agree.
     */
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("t").value(timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return "AppMinimizePayload(timestamp=$timestamp)"
    }

}
