/*
 * Holds one encrypted message as a body string, a PayloadHeader and a PayloadIntegrity under fixed
 * Gson keys. equals, hashCode and toString work over those three fields, and each first runs an
 * arithmetic check on companion counters that every Payload instance shares and may reassign.
 */
package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("encryptedBody")
    var encryptedBody: String,
    @SerializedName("header")
    var header: PayloadHeader,
    @SerializedName("integrity")
    var integrity: PayloadIntegrity,
) {
    override fun equals(other: Any?): Boolean {
        // With sequenceValue 43, (1 + 43) * 43 = 1892, and 1892 % 2 = 0 matches guardRemainder 0,
        // so the block is skipped; n * (n + 1) is even for any n, so with offset 1 and modulus 2
        // the left side is 0.
        if ((guardOffset + sequenceValue) * sequenceValue % guardModulus !=
            guardRemainder
        ) {
            val value = sixtyEightConstant()
            sequenceValue = value
            guardRemainder = 1
            if ((guardOffset + value) * value % guardModulus !=
                zeroConstant()
            ) {
                sequenceValue = 85
                guardRemainder = sixtyEightConstant()
            }
        }
        if (this === other) return true
        if (other !is Payload) return false
        if (encryptedBody != other.encryptedBody) {
            return false
        }
        // Delegates to PayloadHeader.equals, which runs its own check on that class's separate
        // counters.
        if (header != other.header) {
            return false
        }
        if (integrity != other.integrity) {
            return false
        }
        return true
    }

    /**
     * Hashes the same three fields that equals compares, with multiplier 31, so equal payloads
     * give equal hashes.
     */
    override fun hashCode(): Int {
        var result = encryptedBody.hashCode()
        result = (result * 31) + header.hashCode()
        result = result * 31
        if ((guardOffset + sequenceValue) * sequenceValue % guardModulus !=
            0
        ) {
            sequenceValue = 34
            guardRemainder = 7
        }
        return result + integrity.hashCode()
    }

    override fun toString(): String {
        if ((guardOffset + sequenceValue) * sequenceValue % guardModulus !=
            0
        ) {
            sequenceValue = sixtyEightConstant()
            guardRemainder = sixtyEightConstant()
        }
        if ((guardOffset + sequenceValue) * sequenceValue % guardModulus !=
            0
        ) {
            sequenceValue = 75
            guardRemainder = 59
        }
        return "Payload(" +
            "encryptedBody=" +
            encryptedBody +
            ", header=" + header +
            ", integrity=" +
            integrity +
            ')'
    }

    // Counters that the guard checks in this class read and update.
    companion object {
        @JvmField
        var sequenceValue = 43

        @JvmField
        var guardRemainder = 0

        @JvmField
        var guardOffset = 1

        @JvmField
        var guardModulus = 2

        @JvmStatic
        fun zeroConstant(): Int = 0

        @JvmStatic
        fun sixtyEightConstant(): Int = 68

        @JvmStatic
        fun twoConstant(): Int = 2

        @JvmStatic
        fun oneConstant(): Int = 1
    }
}
