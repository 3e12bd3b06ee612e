/*
 * Holds device and SDK metadata that Gson writes under the snake_case names given by
 * @SerializedName; sdk_version is the only constructor argument without a default. Gson reads and
 * writes the backing fields by reflection, so serializing or parsing does not run the custom
 * accessors. Each custom accessor stores or returns its field unchanged, but first evaluates
 * modular expressions over the companion counters and may reassign defaultIndex6 and
 * defaultIndex5. Those counters are shared by all instances, so whether a check fires depends on
 * which accessors ran earlier, on any instance.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName
import util.ArithmeticHelper

/**
 * Device and SDK metadata that is serialized with Gson.
 */
open class Metadata(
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
) {
    /**
     * The checks run before the assignment, and neither branch touches the argument. With the
     * default counters, (82 + 1) * 82 = 6806 and 6806 % 2 = 0, so neither branch runs while
     * defaultIndex5 is 0.
     */
    @SerializedName("build_protection")
    var build_protection: String? = build_protection
        set(value) {
            val step = (eightyTwoValue() + defaultStep2) * eightyTwoValue()
            val modulus = defaultModulus2
            val value82 = eightyTwoValue()
            if ((defaultStep2 + value82) * value82 % defaultModulus2 != 0) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = 56
            }
            // step and modulus were captured before the branch above. Because of that, this
            // compares 6806 % 2 with defaultIndex5 after the branch may have set it to 56.
            if (step % modulus != defaultIndex5) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = eightyTwoValue()
            }
            field = value
        }

    /**
     * Both getter checks compare against defaultIndex5 rather than 0. They fire only after some
     * accessor has left defaultIndex5 nonzero, and the stored reference is returned either way.
     */
    @SerializedName("api_stats")
    var apiStats: List<NameValuePair>? = apiStats
        get() {
            val index = defaultIndex6
            // index was just read from defaultIndex6, so this is again a product of consecutive
            // integers. For the starting value 43 it is 44 * 43 = 1892, which is even.
            if ((oneValue() + index) * defaultIndex6 % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = eightyTwoValue()
            }
            if ((eightyTwoValue() + defaultStep2) * eightyTwoValue() % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = eightyTwoValue()
            }
            return field
        }
        set(value) {
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != 0) {
                defaultIndex6 = 46
                defaultIndex5 = eightyTwoValue()
            }
            field = value
        }

    @SerializedName("local_log_config")
    var localLogConfig: List<String>? = localLogConfig
        get() {
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = 86
                defaultIndex5 = 38
                // This uses the constant just assigned: (1 + 86) * 86 = 7482, which is even. With
                // modulus 2 the inner branch is skipped.
                if ((oneValue() + 86) * 86 % defaultModulus2 != 0) {
                    defaultIndex6 = 66
                    defaultIndex5 = eightyTwoValue()
                }
            }
            return field
        }

    @SerializedName("instruction_set_impact")
    var instructionSetImpact: DisabledLogs? = instructionSetImpact
        set(value) {
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != 0) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = eightyTwoValue()
            }
            val index2 = defaultIndex6
            if ((oneValue() + index2) * defaultIndex6 % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = 97
                defaultIndex5 = eightyTwoValue()
            }
            field = value
        }

    /**
     * The getter's check has no effect on the returned value. The setter assigns field before its
     * check, so the stored value is the same whatever order the two run in.
     */
    @SerializedName("transaction_id")
    var transactionId: String? = transactionId
        get() {
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = 21
            }
            return field
        }
        set(value) {
            field = value
            val step = eightyTwoValue() + defaultStep2
            if (eightyTwoValue() * step % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = 95
                defaultIndex5 = eightyTwoValue()
            }
        }

    @SerializedName("device_info")
    var device_info: Array<NameValuePair>? = device_info
        get() {
            val value82 = eightyTwoValue()
            val step = defaultStep2
            val modulus = defaultModulus2
            if ((value82 + step) * value82 % modulus != 0) {
                val index = defaultIndex6
                // This is reached only when (82 + defaultStep2) * 82 is not a multiple of
                // defaultModulus2. With step 1 and modulus 2 that product is 6806, so the getter
                // returns field without calling ArithmeticHelper.combine.
                if (ArithmeticHelper.combine(index, step, index, modulus) != defaultIndex5) {
                    defaultIndex6 = eightyTwoValue()
                    defaultIndex5 = eightyTwoValue()
                }
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = 53
            }
            return field
        }
        set(value) {
            val index = defaultIndex6
            val step = defaultStep2
            // sum keeps the value from before the first branch. The second check multiplies that
            // old sum by defaultIndex6, which the first branch may have reset to 1.
            val sum = index + step
            if ((step + index) * index % defaultModulus2 != 0) {
                defaultIndex6 = 1
                defaultIndex5 = eightyTwoValue()
            }
            if (sum * defaultIndex6 % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = 80
                defaultIndex5 = eightyTwoValue()
            }
            field = value
        }

    @SerializedName("pid")
    var pid: Array<NameValuePair>? = pid
        get() {
            // The field is captured before the check, and that captured reference is what the
            // getter returns.
            val pid = field
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != 0) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = 64
            }
            return pid
        }
        set(value) {
            val index = defaultIndex6
            val step = defaultStep2
            // product is computed before the combine check. The second comparison therefore uses
            // the old defaultIndex6 even if the first branch reassigns it.
            val product = (index + step) * index
            val modulus = defaultModulus2
            if (ArithmeticHelper.combine(index, step, index, modulus) != 0) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = eightyTwoValue()
            }
            if (product % modulus != defaultIndex5) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = eightyTwoValue()
            }
            field = value
        }

    @SerializedName("inauthenticate_sdk_version")
    var inauthenticate_sdk_version: String? = inauthenticate_sdk_version
        get() {
            val index = defaultIndex6
            // oneValue() stands in for defaultStep2 here. For modulus 2 the check depends only on
            // defaultIndex6, since (1 + x) * x is even for any x.
            if ((oneValue() + index) * index % defaultModulus2 != 0) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = 72
            }
            return field
        }

    @SerializedName("sdk_version")
    var sdk_version: String = sdk_version
        get() {
            // sdk_version is non-null. The getter returns the value captured before either check.
            val sdkVersion = field
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = 74
                defaultIndex5 = eightyTwoValue()
            }
            val index2 = defaultIndex6
            if ((defaultStep2 + index2) * index2 % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = eightyTwoValue()
            }
            return sdkVersion
        }
        set(value) {
            field = value
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != 0) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = 46
            }
        }

    @SerializedName("emulator_name")
    var emulator_name: String? = emulator_name
        get() {
            val index = defaultIndex6
            // The modulus here comes from twoValue(), not defaultModulus2, so changing
            // defaultModulus2 does not affect this first check.
            if ((defaultStep2 + index) * index % twoValue() != 0) {
                defaultIndex6 = 21
                defaultIndex5 = 6
            }
            val emulatorName = field
            val index2 = defaultIndex6
            if ((defaultStep2 + index2) * index2 % defaultModulus2 != 0) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = 75
            }
            return emulatorName
        }
        set(value) {
            field = value
            val index = defaultIndex6
            if ((defaultStep2 + index) * index % defaultModulus2 != defaultIndex5) {
                defaultIndex6 = eightyTwoValue()
                defaultIndex5 = eightyTwoValue()
            }
        }

    @SerializedName("emulator_score")
    var emulator_score: Int = emulator_score
        get() {
            val emulatorScore = field
            val index = defaultIndex6
            val step = defaultStep2
            val sum = index + step
            val modulus = defaultModulus2
            // Both branches assign fixed constants. The second check uses sum built from the old
            // defaultIndex6: by default 44 * 43 = 1892, and 1892 % 2 = 0 matches defaultIndex5, so
            // nothing changes.
            if ((step + index) * index % modulus != 0) {
                defaultIndex6 = 65
                defaultIndex5 = 78
            }
            if (sum * defaultIndex6 % modulus != defaultIndex5) {
                defaultIndex6 = 31
                defaultIndex5 = 45
            }
            return emulatorScore
        }

    // Counters for the arithmetic checks run in the accessors; they do not affect the stored values.
    companion object {
        /**
         * Target remainder for the checks that do not compare with 0. It starts at 0, which
         * matches the even products the checks produce under the default step and modulus.
         */
        @JvmField
        var defaultIndex5 = 0

        /**
         * Divisor for most checks. At 2, with defaultStep2 at 1, (step + x) * x is even for every
         * integer x.
         */
        @JvmField
        var defaultModulus2 = 2

        /**
         * Starting operand for the checks; 43 gives 44 * 43 = 1892.
         */
        @JvmField
        var defaultIndex6 = 43

        @JvmField
        var defaultStep2 = 1

        @JvmStatic
        fun zeroValue(): Int {
            return 0
        }

        /**
         * Fixed step 1 for the checks that must not depend on defaultStep2.
         */
        @JvmStatic
        fun oneValue(): Int {
            return 1
        }

        /**
         * Source of the constant 82 used in most checks and reassignments.
         */
        @JvmStatic
        fun eightyTwoValue(): Int {
            return 82
        }

        @JvmStatic
        fun twoValue(): Int {
            return 2
        }
    }
}
