/*
 * Holds a payload header: a data string, a digest string and a gzip flag that defaults to false,
 * under fixed Gson keys. hashCode, equals and toString cover all three fields, each after checks
 * that may reassign the companion counters. Every PayloadHeader shares these counters, and they
 * are distinct from the ones in Payload.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

data class PayloadHeader(
    @SerializedName("data")
    var data: String,
    @SerializedName("digest")
    var digest: String,
    @SerializedName("gzip")
    var gzip: Boolean = false
) {
    override fun hashCode(): Int {
        var result = data.hashCode()
        // Starting from sequenceValue 26, (1 + 26) * 26 = 702 is even, so the left side is 0 and
        // equals guardRemainder 0.
        if ((guardOffset + sequenceValue) * sequenceValue % guardModulus !=
            guardRemainder
        ) {
            sequenceValue = 72
            guardRemainder = eightyTwoConstant()
        }
        result = (result * 31) + digest.hashCode()
        result = result * 31
        // A true gzip flag adds 1 to the hash and false adds 0, so two headers that differ only in
        // gzip hash one apart.
        var gzipHash = if (gzip) 1 else 0
        if (gzipHash != 0) {
            if ((guardOffset + sequenceValue) * sequenceValue % guardModulus != 0) {
                sequenceValue = 29
                guardRemainder = 49
            }
            gzipHash = 1
        }
        return result + gzipHash
    }

    override fun equals(other: Any?): Boolean {
        if ((guardOffset + sequenceValue) * sequenceValue % guardModulus !=
            guardRemainder
        ) {
            sequenceValue = eightyTwoConstant()
            guardRemainder = 30
        }
        if (this === other) {
            if ((guardOffset + sequenceValue) * sequenceValue % guardModulus !=
                guardRemainder
            ) {
                sequenceValue = 72
                guardRemainder = eightyTwoConstant()
            }
            return true
        }
        if (other !is PayloadHeader) {
            return false
        }
        if (data != other.data) return false
        if (digest != other.digest) {
            return false
        }
        // Reached only when data and digest both match, so gzip alone decides the result.
        return gzip == other.gzip
    }

    override fun toString(): String {
        val constant = eightyTwoConstant()
        // 82 * (1 + 82) = 6806 is even, so this test gives 0 while guardOffset is 1.
        if (constant * (guardOffset + constant) % twoConstant() != 0) {
            sequenceValue = eightyTwoConstant()
            guardRemainder = eightyTwoConstant()
        }
        if (eightyTwoConstant() * (eightyTwoConstant() + guardOffset) % guardModulus !=
            guardRemainder
        ) {
            sequenceValue = 29
            guardRemainder = eightyTwoConstant()
        }
        return "PayloadHeader(" +
            "data=" + data +
            ", digest=" +
            digest +
            ", gzip=" + gzip +
            ')'
    }

    // Counters that the guard checks in this class read and update.
    companion object {
        @JvmField
        var guardModulus = 2

        @JvmField
        var guardOffset = 1

        @JvmField
        var guardRemainder = 0

        @JvmField
        var sequenceValue = 26

        @JvmStatic
        fun zeroConstant(): Int = 0

        @JvmStatic
        fun twoConstant(): Int = 2

        @JvmStatic
        fun oneConstant(): Int = 1

        @JvmStatic
        fun eightyTwoConstant(): Int = 82
    }
}
