/*
 * Holds the log names listed under the JSON key disabled_logs, with an empty list as the default
 * when Kotlin code builds it without an argument.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

data class DisabledLogs(
    @SerializedName("disabled_logs")
    val disabledLogs: List<String> = emptyList()
) {
    // Fixed values and counters exposed as static members on the class
    companion object {
        @JvmStatic
        inline fun constantZero(): Int = 0

        @JvmStatic
        inline fun constantOne(): Int = 1

        @JvmStatic
        inline fun constantTwo(): Int = 2

        @JvmField
        var counterStepA = constantOne()
        @JvmField
        var counterStepB = 14

        @JvmField
        var counterModulus = constantTwo()

        @JvmField
        var counterLast = constantZero()

        @JvmStatic
        inline fun constantEightySeven(): Int = 87
    }
}
