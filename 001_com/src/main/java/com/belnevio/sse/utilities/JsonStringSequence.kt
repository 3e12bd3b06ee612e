/*
 * Yields each JSON array element, in index order, into a sequence builder as a String.
 */
package com.belnevio.sse.utilities

import kotlin.sequences.SequenceScope
import org.json.JSONArray

internal suspend inline fun SequenceScope<String>.yieldStrings(jsonArray: JSONArray) {
    for (index in 0 until jsonArray.length()) {
        yield(jsonArray.getString(index))
    }
}
