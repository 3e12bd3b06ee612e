package com.belnevio.sse.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

// Response payload: a version and a list of typed objects
data class Response(
    @SerializedName("version") var version: String,
    @SerializedName("objs") var objs: List<Obj>
) {
    // Shared static state fields and constant accessors
    companion object {
        /**
         * Companion values are static, shared by every Response, and Gson skips static fields, so
         * they never appear in the payload.
         */
        var unitStep: Int = 0
        var divisor: Int = 1
        var counter: Int = 32
        var lastGuard: Int = 2
        fun oneValue() = 1
        fun twoValue() = 2
        fun ninetyValue() = 90
        fun zeroValue() = 0
    }

    /**
     * data is kept as raw JSON of any shape; its layout depends on type.
     */
    data class Obj(
        @SerializedName("type") var type: String,
        @SerializedName("data") var data: JsonElement
    ) {
        // Shared static state fields and constant accessors
        companion object {
            var oneStep: Int = 1
            var twoStep: Int = 2
            var stateCode: Int = 36
            var pendingMark: Int = 0
            fun fourValue() = 4
            fun twoConst() = 2
            fun oneConst() = 1
            fun zeroConst() = 0
        }
    }
}
