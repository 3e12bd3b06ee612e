/*
 * Builds a JSON array of string primitives, in iteration order, and stores it under a key in an
 * object builder.
 */
package com.belnevio.sse.ext

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray

fun JsonObjectBuilder.putJsonArray(key: String, values: Iterable<String>): JsonElement? {
    val jsonArray = buildJsonArray {
        values.forEach {
            add(JsonPrimitive(it))
        }
    }
    // put returns the element previously stored under this key, or null.
    return put(key, jsonArray)
}
