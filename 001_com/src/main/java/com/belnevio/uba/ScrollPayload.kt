/*
 * Groups scroll records by input id, keeps a total count, and writes the batch to a JsonWriter.
 * addScroll appends to the id's list, creating it on first use; serialization emits timestamp,
 * count and, if any records exist, an object mapping each id to an array of its scrolls.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException

internal data class ScrollPayload(
        @SerializedName("t")
        private var timestamp: Long = 0,
        @SerializedName("c")
        private var count: Int = 0,
        @SerializedName("s")
        private val scrollMap: MutableMap<String, MutableList<UbaScroll>> = HashMap()) : Payload() {

    fun addScroll(inputId: String, scroll: UbaScroll) {
        val scrolls = scrollMap[inputId] ?: ArrayList()

        scrolls.add(scroll)
        // Storing the list back is what registers a newly created list under its id.
        scrollMap[inputId] = scrolls
        // Counts records across all ids, not keys: two scrolls on "a" and one on "b" give 3.
        count++
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollPayload) return false
        if (timestamp != other.timestamp) return false
        if (count != other.count) return false
        if (scrollMap != other.scrollMap) return false
        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + scrollMap.hashCode()
        return result
    }

    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("t").value(timestamp)
        writer.name("c").value(count)

        // With no records the "s" key is left out rather than written as an empty object.
        if (!scrollMap.isEmpty()) {
            writer.name("s")
            writer.beginObject()

            for ((key, value) in scrollMap) {
                writer.name(key)
                writer.beginArray()

                for (scroll in value) {
                    scroll.serializeToJsonWriter(writer)
                }

                writer.endArray()
            }

            writer.endObject()
        }

        writer.endObject()
    }

    override fun toString(): String {
        return "ScrollPayload(timestamp=$timestamp, count=$count, scrollMap=$scrollMap)"
    }
}
