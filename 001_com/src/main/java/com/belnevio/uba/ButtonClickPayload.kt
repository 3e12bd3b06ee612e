/*
 * Collects button clicks grouped by input id and writes them as compact JSON. withClick takes a
 * shared lock, sets the reference timestamp on the first click and appends each click with its
 * offset from that time. It also bumps the total count. serializeToJsonWriter emits the timestamp
 * and count. It then emits one array of nested click objects per id.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap

data class ButtonClickPayload(
    @SerializedName("t")
    var timestamp: Long = 0L,
    @SerializedName("c")
    @Volatile
    var count: Int = 0,
    @SerializedName("b")
    val buttonClickMap: MutableMap<String, Vector<ButtonClick>> = ConcurrentHashMap<String, Vector<ButtonClick>>()
) : Payload() {

    /**
     * The time field holds milliseconds since the payload's timestamp, not wall-clock time.
     */
    data class ButtonClick(private val time: Long, private val positionX: Int, private val positionY: Int) {

        @Throws(IOException::class)
        fun serializeToJsonWriter(writer: JsonWriter) {
            writer.beginObject()
            writer.name("t").value(time)
            writer.name("x").value(positionX.toLong())
            writer.name("y").value(positionY.toLong())
            writer.endObject()
        }

        override fun toString(): String {
            return "ButtonClick(t=$time, x=$positionX, y=$positionY)"
        }
    }

    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("t").value(timestamp)
        writer.name("c").value(count.toLong())
        // When no clicks exist, the "b" key is left out entirely instead of being written as an
        // empty object.
        if (buttonClickMap.isNotEmpty()) {
            writer.name("b")
            writer.beginObject()
            for ((key, clickVector) in buttonClickMap) {
                writer.name(key)
                writer.beginArray()
                for (click in clickVector) {
                    click.serializeToJsonWriter(writer)
                }
                writer.endArray()
            }
            writer.endObject()
        }
        writer.endObject()
    }

    fun withClick(inputId: String, x: Int, y: Int): ButtonClickPayload {
        synchronized(lock) {
            val currentTime = System.currentTimeMillis()
            // The first click sets the payload's reference time; each click stores its offset from it.
            if (buttonClickMap.isEmpty()) timestamp = currentTime
            // For example, a first click at 1000 sets timestamp to 1000 and stores offset 0, and a
            // later click at 1250 stores 250.
            val elapsedTime = currentTime - timestamp
            // getOrElse does not insert a new vector, so the put below is what adds it for a new
            // id.
            buttonClickMap.getOrElse(inputId) { Vector<ButtonClick>() }.let {
                it.add(
                    ButtonClick(
                        elapsedTime,
                        x,
                        y
                    )
                )
                buttonClickMap[inputId] = it
            }
            // The count covers clicks across all ids, not the number of ids.
            ++count
        }
        return this
    }

    companion object {
        /**
         * The lock lives in the companion object, so it is shared by every payload instance and
         * serializes all withClick calls.
         */
        private val lock = Any()
    }
}
