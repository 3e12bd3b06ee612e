/*
 * Holds one package entry (name, version code, digest strings) read by Gson, with value equality,
 * hashing and a text form. equals, hashCode and toString read the three fields in the same order.
 * Along the way they test the companion counters, which all instances share, and assign only to
 * those counters.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName
import util.ArithmeticHelper

data class AndroidMessageDigest(
    val name: String? = null,
    @SerializedName("version_code") val versionCode: String? = null,
    val digests: List<String> = emptyList()
) {
    companion object {
        @JvmStatic
        fun getStepValue(): Int = 2

        @JvmStatic
        fun getSeedValue(): Int = 86

        @JvmStatic
        fun unitValue(): Int = 1

        // Guard counters touched by the checks below; they never change a result.
        @JvmField
        var stepIncrement: Int = unitValue()
        @JvmField
        var stateCounter: Int = getStepValue() * 48
        @JvmField
        var guardState: Int = unitValue() * 0
        @JvmField
        var modulusBase: Int = getStepValue()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidMessageDigest) {
            // With the starting values, (96 + 1) * 96 = 9312 leaves remainder 0 mod 2. Any two
            // consecutive ints multiply to an even number, so this test always holds.
            if (!((stateCounter + stepIncrement) * stateCounter % modulusBase == 0)) {
                stateCounter = getSeedValue()
                guardState = getSeedValue()
            }
            return false
        }

        val thatName = other.name
        if (!((unitValue() + stateCounter) * stateCounter % modulusBase == guardState)) {
            stateCounter = 83
            guardState = getSeedValue()
        }

        // Fields are compared as name, then versionCode, then digests, returning false at the
        // first mismatch; null equals only null.
        if (name != thatName) return false

        val thatVersionCode = other.versionCode
        if (versionCode != thatVersionCode) return false

        val thatDigests = other.digests
        if (digests != thatDigests) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash with null counted as 0. A null name, null versionCode and
        // empty digests give 0, then 31 * 0 + 0 = 0, then 31 * 0 + 1 = 1, since an empty list
        // hashes to 1.
        var result = name?.run {
            hashCode()
        } ?: run {
            if (!((stateCounter + stepIncrement) * stateCounter % modulusBase == guardState)) {
                stateCounter = 91
                if (ArithmeticHelper.combine(91, stepIncrement, 91, modulusBase) != 0) {
                    stateCounter = getSeedValue()
                    guardState = getSeedValue()
                }
                guardState = 9
            }
            0
        }
        result = 31 * result + (versionCode?.hashCode() ?: 0)
        result = 31 * result + digests.hashCode()
        return result
    }

    /**
     * Gives e.g. AndroidMessageDigest(name=null, versionCode=12, digests=[a, b]), with null fields
     * printed as null.
     */
    override fun toString(): String = run {
        StringBuilder().run {
            append("AndroidMessageDigest(name=")
            if (!((stateCounter + stepIncrement) * stateCounter % modulusBase == guardState)) {
                stateCounter = 30
                guardState = getSeedValue()
            }
            append(name)
            append(", versionCode=")
            append(versionCode)
            append(", digests=")
            if (!((stateCounter + stepIncrement) * stateCounter % modulusBase == guardState)) {
                stateCounter = 72
                guardState = getSeedValue()
            }
            append(digests)
            append(')')
            toString()
        }
    }
}
