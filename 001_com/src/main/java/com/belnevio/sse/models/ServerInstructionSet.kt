/*
 * Holds the server-sent instruction set as Kotlin data classes that Gson fills from JSON: a
 * top-level object carries settings, which nest replay-detection values, and license data.
 * Properties whose JSON keys are snake_case are mapped through SerializedName; the others use
 * their property names. Each class also has a companion object of mutable integer counters and
 * constant-returning functions, which none of the data properties read.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * Neither property carries SerializedName, so the JSON keys are exactly settings and license.
 */
internal data class ServerInstructionSet(
    val settings: Settings,
    val license: License
) {
    internal data class Settings(
        @SerializedName("disabled_logs") val disabledLogs: List<String>,
        @SerializedName("replay_detection") val replayDetection: ReplayDetection,
        @SerializedName("sdk_debug_logging_state_enabled") val sdkDebugLoggingStateEnabled: Boolean
    ){
        // Shared static guard values; they do not affect the model's data.
        internal companion object{
            var guardOne = constantOne()
            var guardTwo = constantTwo()
            var guardNineteen = 19
            /**
             * guardOne is declared above this line, so it is already 1 when constantZero runs,
             * giving 1 - 1 = 0.
             */
            var guardZero = constantZero()
            fun constantTwo(): Int {
                return 2
            }
            fun constantOne(): Int {
                return 1
            }
            fun constantZero(): Int {
                // This subtracts guardOne from itself, so the result is 0 whatever guardOne holds,
                // even after guardOne is reassigned.
                return guardOne - guardOne
            }
            fun constantSeventyFour(): Int {
                return 74
            }

        }
    }

    /**
     * This is read from the replay_detection key inside settings; status is kept as a raw String,
     * and no fixed set of values is enforced here.
     */
    internal data class ReplayDetection(
        val status: String,
        @SerializedName("threshold_time") val thresholdTime: Long
    ){
        // Shared static guard values; they do not affect the model's data.
        internal companion object{


            var guardOne = constantOne()
            var guardTwo = constantTwo()
            var guardThirty = 30
            var guardZero = constantZero()
            fun constantTwo(): Int {
                return 2
            }

            /**
             * This returns a literal 0, while the Settings version derives its 0 from guardOne.
             */
            fun constantZero(): Int {
                return 0
            }

            fun constantOne(): Int {
                return 1
            }

            fun constantSeventyOne(): Int {
                return 71
            }
        }

    }

    /**
     * expirationDate is read from expiration_date as a Long, and no unit or range check is applied
     * here.
     */
    internal data class License(
        val entitlements: List<String>,
        @SerializedName("expiration_date") val expirationDate: Long
    ){
        // Shared static guard values; they do not affect the model's data.
        internal companion object{


            var guardOne = constantOne()
            var guardTwo = constantTwo()
            var guardFiftyOne = 51
            var guardZero = constantZero()
            fun constantTwo(): Int {
                return 2
            }
            fun constantZero(): Int {
                return 0
            }
            fun constantOne(): Int {
                return 1
            }

            fun constantThirtyOne(): Int {
                return 31
            }
        }

    }
    // Shared static guard values; they do not affect the model's data.
    companion object{

        /**
         * This companion is not marked internal like the nested ones, but the internal enclosing
         * class still keeps it within the module.
         */
        var guardOne = constantOne()
        var guardTwo = constantTwo()
        var guardFive = 5
        var guardZero = constantZero()

        fun constantTwo(): Int {
            return 2
        }
        fun constantOne(): Int {
            return 1
        }
        fun constantZero(): Int {
            return 0
        }
        fun constantEightyTwo(): Int {
            return 82
        }
    }
}
