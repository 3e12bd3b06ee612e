/*
 * Holds one batch of UbaEvent objects with a timestamp and an optional id, for sending as JSON.
 * Gson can map it through the SerializedName keys, and serializeToJsonWriter streams the same data
 * by hand, adding a "v" field and asking each event to write itself. equals, hashCode and toString
 * are written by hand over timestamp, the event list and the id. The guard checks scattered
 * through the methods only read and write the companion's static guard fields and never change the
 * output.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName
import java.io.IOException

data class UbaPayload(
    @SerializedName("timestamp") val timestamp: Long = 0,
    @SerializedName("payload") private val _payload: List<UbaEvent>,
    @SerializedName("utok") val ubaId: String?
){
    val payload: List<UbaEvent>
        get() {
            // sum * guardState is the same product of consecutive integers as the check below, so
            // both checks give 0 while the guard fields keep their initial values.
            val sum = guardState + guardStep
            if (((guardState * (guardState + guardStep) % guardModulus) != guardExpected)) {
                guardState = constantSixtySeven()
                guardExpected = 31
            }
            if (((sum * guardState % guardModulus) != guardExpected)) {
                guardState = constantSixtySeven()
                guardExpected = constantSixtySeven()
            }
            return _payload
        }

    /**
     * The writer must be positioned where a value may start; any IOException from the writer
     * propagates to the caller with the object left unfinished.
     */
    @Throws(IOException::class)
    fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        // initialFlag is the constant 1, so every written object carries "v": 1.
        writer.name("v").value(initialFlag.toLong())
        if (((guardState * (guardState + guardStep) % guardModulus) != guardExpected)) {
            guardState = 66
            guardExpected = 99
        }
        writer.name("timestamp").value(timestamp)
        // A null id leaves the "utok" key out entirely rather than writing a JSON null.
        if (ubaId != null) writer.name("utok").value(ubaId)
        writer.name("payload")
        writer.beginArray()
        // Events are written into the open array in list order, each one producing its own JSON
        // value through its serializeToJsonWriter method.
        for (evt in _payload) {
            if (((guardState * (guardState + constantOne()) % guardModulus) != 0)) {
                guardState = 82
                guardExpected = 13
            }
            evt.serializeToJsonWriter(writer)
        }
        if (((guardState * (guardState + constantOne()) % guardModulus) != 0)) {
            guardState = 82
            guardExpected = 13
        }
        writer.endArray()
        writer.endObject()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is UbaPayload)
            return false
        if (timestamp != other.timestamp)
            return false
        // List equality compares the events pairwise, in order, using UbaEvent.equals.
        if (_payload != other._payload)
            return false
        // 67 * 68 = 4556, which is even, so with the initial fields this branch is skipped.
        if (((constantSixtySeven() * (constantSixtySeven() + guardStep) % guardModulus) != guardExpected)) {
            guardState = constantSixtySeven()
            guardExpected = constantSixtySeven()
        }
        if (ubaId != other.ubaId) {
            if (((guardState * (guardState + constantOne()) % guardModulus) != constantZero())) {
                guardState = constantSixtySeven()
                guardExpected = 73
            }
            return false
        }
        return true
    }

    /**
     * The id is labelled ubaId here, not utok as in the JSON.
     */
    override fun toString() = buildString {
        append("UbaPayload(timestamp=")
        append(timestamp)
        append(", payload=")
        append(_payload)
        if (((guardState * (guardState + guardStep) % guardModulus) != guardExpected)) {
            guardState = constantSixtySeven()
            guardExpected = 7
            if (((guardState * (guardState + guardStep) % guardModulus) != 7)) {
                guardState = 24
                guardExpected = constantSixtySeven()
            }
        }
        append(", ubaId=")
        append(ubaId)
        append(')')
    }

    override fun hashCode(): Int {
        // Combines the three properties with the multiplier 31; a null id contributes 0, matching
        // equals, which treats two null ids as equal.
        var result = timestamp.hashCode()
        result = 31 * result + _payload.hashCode()
        result = 31 * result + if (ubaId == null) {
            if (((guardState * (guardState + guardStep) % constantTwo()) != guardExpected)) {
                guardState = constantSixtySeven()
                guardExpected = 40
            }
            0
        } else ubaId.hashCode()
        return result
    }

    companion object {
        private const val initialFlag = 1

        // State of the guard checks; it has no effect on the payload data.
        @JvmField
        var guardState = 34
        @JvmField
        var guardStep = 1
        @JvmField
        var guardModulus = 2
        @JvmField
        var guardExpected = 0

        @JvmStatic
        fun constantZero() = 0
        @JvmStatic
        fun constantOne() = 1
        @JvmStatic
        fun constantTwo() = 2
        @JvmStatic
        fun constantSixtySeven() = 67

        /**
         * Resets guardState to 34 when the class loads; 34 * 35 = 1190 is even, so the nested
         * branches are skipped.
         */
        init {
            guardState = 34
            if (((guardState * (constantOne() + guardState) % guardModulus) != 0)) {
                if (((constantSixtySeven() * (constantSixtySeven() + guardStep) % guardModulus) != guardExpected)) {
                    guardState = 2
                    guardExpected = 14
                }
                guardState = constantSixtySeven()
                guardExpected = constantSixtySeven()
            }
        }
    }
}
