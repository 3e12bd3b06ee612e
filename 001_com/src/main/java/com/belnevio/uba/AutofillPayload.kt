/*
 * Records, per input id, how many milliseconds after the first recorded autofill each autofill
 * happened, and writes this as a compact JSON object. addAutofill appends offsets to autoFillMap
 * and bumps count under a lock. serializeToJsonWriter emits t, c, p and a, the same short keys the
 * Gson annotations use, and omits empty entries.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap

data class AutofillPayload(
    @SerializedName("t")
    var timestamp: Long = 0,
    @SerializedName("c")
    @field:Volatile
    var count: Int = 0,
    @SerializedName("p")
    var inputIdList: List<String>? = null,
    @SerializedName("a")
    val autoFillMap: MutableMap<String, Vector<Long>> = ConcurrentHashMap()
) : Payload() {

    companion object {
        /**
         * Held in the companion, so one lock guards addAutofill across every instance.
         */
        private val lock = Any()
    }

    fun addAutofill(inputId: String): AutofillPayload {
        synchronized(lock) {
            val now = System.currentTimeMillis()

            // The first recorded autofill sets the base time for all offsets
            if (autoFillMap.isEmpty()) {
                timestamp = now
            }

            val delta: Long = now.minus(timestamp)
            // getOrElse does not insert, so the line below stores the vector; with timestamp 1000
            // and now 1250, 250 is appended.
            autoFillMap.getOrElse(inputId) { Vector<Long>() }.let {
                it.add(delta)
                autoFillMap[inputId] = it
            }

            count++
        }

        return this
    }

    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()

        with(writer) {
            name("t").value(timestamp)
            name("c").value(count.toLong())
            // The p key is omitted when the list is null or empty.
            inputIdList?.let {
                if (it.isNotEmpty()) {
                    name("p")
                    beginArray()

                    for (id in it) {
                        value(id)
                    }

                    endArray()
                }
            }

            if (autoFillMap.isNotEmpty()) {
                name("a")
                beginObject()

                for ((key, value) in autoFillMap) {
                    name(key)
                    beginArray()

                    for (v in value) {
                        writer.value(v)
                    }

                    endArray()
                }

                endObject()
            }
        }

        writer.endObject()
    }
}
