/*
 * Groups gestures by input id into one payload and writes it as a compact JSON object. withGesture
 * stores each gesture under the shared lock, with the first gesture into an empty map setting the
 * base timestamp that every gesture is then offset against. serializeToJsonWriter writes t and c,
 * plus g mapping each id to an array of its gestures.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.util.Vector

data class GesturePayload(
    @SerializedName("t")
    private var timestamp: Long = 0,
    @SerializedName("c")
    @Volatile
    private var count: Int = 0,
    @SerializedName("g")
    private val gestureMap: MutableMap<String, Vector<UbaGesture>> = HashMap()
) : Payload() {

    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("t").value(timestamp)
        writer.name("c").value(count.toLong())
        // With no gestures stored, the g key is left out and only t and c are written.
        if (gestureMap.isNotEmpty()) {
            writer.name("g")
            writer.beginObject()
            for (row in gestureMap) {
                val key = row.key
                val value = row.value
                writer.name(key)
                writer.beginArray()
                for (gesture in value) {
                    gesture.serializeToJsonWriter(writer)
                }
                writer.endArray()
            }
            writer.endObject()
        }
        writer.endObject()
    }

    companion object {
        // Shared across all instances to guard gesture updates
        private val lock = Any()
    }

    fun withGesture(inputId: String, gesture: UbaGesture) {
        synchronized(lock) {
            // Only a gesture arriving at an empty map sets the base time, so later gestures keep
            // the first start time.
            if (gestureMap.isEmpty()) {
                timestamp = gesture.getStartTime()
            }
            // An unseen id gets a new list, which the put below stores in the map.
            val gestureList = gestureMap[inputId] ?: Vector()
            gesture.updateTimeWithOffset(timestamp)
            gestureList.add(gesture)
            gestureMap[inputId] = gestureList

            count++
        }
    }
}
