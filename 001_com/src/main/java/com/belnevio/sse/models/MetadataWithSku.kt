/*
 * Extends Metadata with an app SKU that Gson writes as app_sku, passing every other argument to
 * the Metadata constructor unchanged. Its appId getter runs the same kind of modular check as the
 * parent accessors. Inside this class, the unqualified counter names resolve to its own companion
 * object, which shadows Metadata's, so this check neither reads nor changes the parent's counters.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * The parameters other than appId keep the same defaults as Metadata's constructor.
 */
class MetadataWithSku(
    appId: String? = null,
    build_protection: String? = null,
    emulator_score: Int = 0,
    emulator_name: String? = null,
    sdk_version: String,
    inauthenticate_sdk_version: String? = "Android-INAUTHENTICATE-2.1.0",
    pid: Array<NameValuePair>? = null,
    device_info: Array<NameValuePair>? = null,
    transactionId: String? = null,
    instructionSetImpact: DisabledLogs? = null,
    localLogConfig: List<String>? = null,
    apiStats: List<NameValuePair>? = null
) : Metadata(build_protection, emulator_score, emulator_name, sdk_version, inauthenticate_sdk_version, pid, device_info, transactionId, instructionSetImpact, localLogConfig, apiStats) {
    @SerializedName("app_sku")
    val appId: String? = appId
        get() {
            // With defaultIndex6 starting at 41, (1 + 41) * 41 = 1722, which is even, so the outer
            // branch is skipped while defaultIndex5 is 0.
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = fortyNineValue()
                defaultIndex5 = fortyNineValue()
                val index2 = defaultIndex6
                // After reassignment, (1 + 49) * 49 = 2450 is even, so the nested branch stays
                // skipped under modulus 2.
                if ((defaultStep2 + index2) * index2 % defaultModulus2 != 0) {
                    defaultIndex6 = 74
                    defaultIndex5 = fortyNineValue()
                }
            }
            return field
        }

    // Counters for the arithmetic checks run in the accessor; they do not affect the stored value.
    companion object {
        @JvmField
        var defaultIndex5 = 0

        @JvmField
        var defaultModulus2 = 2

        /**
         * Starts at 41 here, independent of Metadata's 43.
         */
        @JvmField
        var defaultIndex6 = 41

        @JvmField
        var defaultStep2 = 1

        @JvmStatic
        fun fortyNineValue(): Int {
            return 49
        }
    }
}
