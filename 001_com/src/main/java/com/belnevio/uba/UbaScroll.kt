package com.belnevio.uba

import android.util.JsonWriter

/**
 * Data class representing the user scroll on the device.
 *
 * @property scrollPercentX The percentage of the screen scrolled horizontally.
 * @property scrollPercentY The percentage of the screen scrolled vertically.
 */
internal data class UbaScroll(
    val scrollPercentX: Int,
    val scrollPercentY: Int
) : SerializeToJson {
    /**
     * Writes one object with keys px and py; values are written as given, without clamping to any
     * range.
     */
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("px").value(scrollPercentX)
        writer.name("py").value(scrollPercentY)
        writer.endObject()
    }
}
