/*
 * Yields each JSON array element, in index order, into a sequence builder as a JSONObject.
 */
package com.belnevio.sse.utilities

import kotlin.sequences.SequenceScope
import org.json.JSONArray
import org.json.JSONObject

internal suspend inline fun SequenceScope<JSONObject>.yieldObjects(jsonArray: JSONArray) {
    for (
    index in 0 until jsonArray.length()
    ) {
        // Non-object elements make getJSONObject throw.
        yield(jsonArray.getJSONObject(index))
    }
}
