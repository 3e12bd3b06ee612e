/*
 * Holds a signature record: type and version strings plus a list of Gson JSON elements, with
 * Java-visible static integers and constant functions.
 */
package com.belnevio.sse.models

import com.google.gson.JsonElement

data class SignatureData(
    var type: String,
    var version: String,
    var entry: List<JsonElement>
) {
    companion object {
        @JvmField
        var stepSize: Int = 1

        @JvmField
        var modulus: Int = 2

        @JvmField
        var remainderTarget: Int = 0

        @JvmField
        var guardState: Int = 1

        @JvmStatic
        fun returnZero(): Int {
            return 0
        }

        @JvmStatic
        fun returnThirtyFour(): Int {
            return 34
        }
    }
}
