/*
 * Holds an aggregate log payload for Gson serialization, with most properties mapped to snake_case
 * JSON keys through SerializedName. The data map holds lists whose element type is unchecked. A
 * companion object exposes mutable integers and constant-returning functions to Java as statics.
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.MLScoringLog
import com.belnevio.sse.models.IApplicationObject

/**
 * Only data, sdkVersion and logCollectionTime lack defaults, so callers must pass them. The type
 * and mobileRiskResults properties are vars and can be reassigned after construction.
 */
data class LogsApplicationObject(
        override var type: String = "aggregate_log",
        val data: Map<String, List<*>>,
        @SerializedName("perm_id")
        @Deprecated(message ="We hardcode this to empty string, server does not require it so we should remove it")
        val permId: String = "",
        @SerializedName("device_pid")
        @Deprecated(message ="We hardcode this to empty string, server does not require it so we should remove it")
        val devicePid: String ="",
        @SerializedName("transaction_id")
        val transactionId: String? = null,
        @SerializedName("checked_at")
        val checkedAt: String? = null,
        @SerializedName("sdk_version")
        val sdkVersion: String,
        @SerializedName("ia_id_3")
        val iaId3: String? = null,
        @SerializedName("log_collection_time_seconds")
        val logCollectionTime: Float,
        @SerializedName("mobile_risk_model_result")
        var mobileRiskResults: MLScoringLog? = null
) : IApplicationObject {
        /**
         * The four fields are shared by every instance and writable by any caller. The four
         * functions return their literals and never read those fields.
         */
        companion object {
                @JvmField
                var stateCounter = 89
                @JvmField
                var stateStep = 1
                @JvmField
                var stateModulus = 2
                @JvmField
                var stateTarget = 0
                @JvmStatic
                fun modulusValue(): Int {return 2}
                @JvmStatic
                fun resetValue(): Int {return 21}
                @JvmStatic
                fun stepValue(): Int {return 1}
                @JvmStatic
                fun targetValue(): Int {return 0}
        }

}
