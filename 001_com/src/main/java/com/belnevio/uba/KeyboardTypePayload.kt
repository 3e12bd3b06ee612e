/*
 * Wraps a list of keyboard identifiers and an optional default keyboard, writing them to a
 * JsonWriter as an object with keys "c" and "k". Equality, hashing and copy all work over these
 * same two fields.
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName

internal class KeyboardTypePayload(
    @SerializedName("k") private var keyboards: List<String>,
    @SerializedName("c") private var defaultKeyboard: String?
) : Payload() {

    /**
     * Serialize to JsonWriter
     *
     * @param writer JsonWriter
     */
    override fun serializeToJsonWriter(writer: JsonWriter) {
        /*
        {
            "k": [],
            "c": null
        }
         */
        with(writer) {
            beginObject()
            // Passing a null default makes JsonWriter write a JSON null instead of leaving out the
            // key.
            name("c").value(defaultKeyboard)
            name("k")
            beginArray()
            // Entries are written as strings in list order, and an empty list gives [].
            keyboards.forEach { keyboardType -> value(keyboardType) }
            endArray()
            endObject()
        }
    }

    override fun toString(): String {
        return "KeyboardTypePayload(keyboards=$keyboards, defaultKeyboard=$defaultKeyboard)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardTypePayload) return false

        // List equality checks elements in order, so ["a","b"] and ["b","a"] are unequal.
        if (keyboards != other.keyboards) {
            return false
        }
        if (defaultKeyboard != other.defaultKeyboard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = keyboards.hashCode()
        // A null default adds 0 here, giving 31 * keyboards.hashCode().
        result = 31 * result + (defaultKeyboard?.hashCode() ?: 0)
        return result
    }

    private fun getKeyboards(): List<String> {
        return keyboards
    }

    private fun getDefaultKeyboard(): String? {
        return defaultKeyboard
    }

    fun copy(
        keyboards: List<String> = this.keyboards,
        defaultKeyboard: String? = this.defaultKeyboard
    ): KeyboardTypePayload {
        return KeyboardTypePayload(keyboards, defaultKeyboard)
    }
}
