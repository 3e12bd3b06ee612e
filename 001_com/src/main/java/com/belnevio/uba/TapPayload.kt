/*
 * Groups taps under an input id and writes them out as JSON with short keys. withTap stores each
 * tap in its id's Vector, sets the base timestamp from the first tap and passes that base to every
 * tap it adds. serializeToJsonWriter then writes t, c, overlay_detected and, only when taps exist,
 * the tp object of arrays.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.util.Vector

data class TapPayload(@SerializedName("t")
                      var timestamp: Long = 0,
                      @SerializedName("c")
                      @Volatile
                      var count: Int = 0,
                      @SerializedName("tp")
                      val tapMap: MutableMap<String, Vector<UbaTap>> = HashMap(),
                      @SerializedName("overlay_detected")
                      var overlayDetected: Boolean = false) : Payload() {

    companion object {
        /**
         * The lock sits in the companion, so withTap calls on different payloads also wait on each
         * other.
         */
        private val lock = Any()
    }

    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        with (writer) {
            beginObject()
            name("t").value(timestamp)
            name("c").value(count)
            name("overlay_detected").value(overlayDetected)

            // With no taps, the "tp" key is left out entirely rather than written as an empty
            // object.
            if (tapMap.isNotEmpty()) {
                name("tp")
                beginObject()
                for ((key, value) in tapMap) {
                    name(key)
                    beginArray()
                    for (tap in value) {
                        tap.serializeToJsonWriter(writer)
                    }
                    endArray()
                }
                endObject()
            }
            endObject()
        }
    }

    fun withTap(inputId: String, tap: UbaTap) {
        synchronized(lock) {
            // The first tap sets the base time that later taps are offset from
            if (tapMap.isEmpty()) {
                this.timestamp = tap.getStartTime()
            }

            val tapList = tapMap[inputId] ?: Vector()
            tap.updateTimeWithOffset(timestamp)
            tapList.add(tap)
            // Putting the list back is needed when the Vector was just created by the elvis
            // fallback.
            tapMap[inputId] = tapList
            ++count
        }
    }
}
