/*
 * Carries one timestamp for an app-restore event, defaulting to 0 and written as the JSON key "t".
 */
package com.belnevio.uba

import android.util.JsonWriter

import com.google.gson.annotations.SerializedName

data class AppRestorePayload (@SerializedName("t")
                              val timestamp:Long = 0) : Payload() {
    override fun toString(): String {
        return "AppRestorePayload(timestamp=$timestamp)"
    }

    override fun hashCode(): Int {
        return timestamp.hashCode()
    }

    /**
     * Equality rests on timestamp alone: restore payloads with equal times match, but a minimize
     * payload with that time never does.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRestorePayload) return false

        if (timestamp != other.timestamp) return false

        return true
    }

    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("t").value(timestamp)
        writer.endObject()
    }
}
