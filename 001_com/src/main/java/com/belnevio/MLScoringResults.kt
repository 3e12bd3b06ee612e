/*
 * Maps a JSON scoring record onto a data class through Gson, whose SerializedName keys bind the
 * snake_case fields. A companion holds mutable static integers and fixed-value functions.
 */
package com.belnevio

import com.google.gson.annotations.SerializedName

/**
 * Only error has a default, so Kotlin callers may omit it and get null.
 */
data class MLScoringResults(
    @SerializedName("occurred_at")
    val timestamp: String,
    @SerializedName("prediction_value")
    val predictionValue: String,
    @SerializedName("processing_time")
    val processingTime: Int,
    @SerializedName("model_id")
    val modelId: Int,
    @SerializedName("model_version")
    val modelVersion: String,
    @SerializedName("event_type")
    val eventType: String,
    @SerializedName("error")
    val error: String? = null
) {
    /**
     * JvmField and JvmStatic make these plain static members for Java callers, and any write to a
     * var is seen by every reader.
     */
    companion object {
        @JvmField
        var flagOne = 1

        @JvmField
        var flagState = 0
        @JvmField
        var flagModulus = 2
        @JvmField
        var flagEighty = 89
        @JvmStatic
        fun returnOne():Int{return 1}
        @JvmStatic
        fun returnSixtyOne():Int{return 61}
        @JvmStatic
        fun returnZero():Int{return 0}
        @JvmStatic
        fun returnTwo():Int{return 2}
    }
}
