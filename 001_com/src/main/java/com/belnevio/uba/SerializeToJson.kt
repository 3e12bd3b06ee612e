package com.belnevio.uba

import android.util.JsonWriter

/**
 * A UBA event that writes itself as a JSON object.
 */
interface SerializeToJson {
    fun serializeToJsonWriter(writer: JsonWriter)
}
