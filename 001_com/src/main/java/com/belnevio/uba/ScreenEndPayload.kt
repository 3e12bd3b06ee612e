/*
 * Records how long a screen was shown and writes it as a JSON object with one field, "t".
 */
package com.belnevio.uba

import android.util.JsonWriter
import com.google.gson.annotations.SerializedName

data class ScreenEndPayload(
    @SerializedName("t") var timeOnScreen: Long
) : Payload() {
    override fun serializeToJsonWriter(writer: JsonWriter) {
        with(writer) {
            beginObject()

            // Same key as the Gson @SerializedName, so both serialization paths use one field
            // name.
            name("t").value(timeOnScreen)

            endObject()
        }
    }
}
