/*
 * Wraps one Gson JsonElement, read from and written to JSON under the key "b_payload", and gives
 * it data-class style members written by hand: destructuring, copy, toString, equals and hashCode.
 * Each member first tests arithmetic on the integers in the companion object and may reassign
 * them, then builds its result from payload alone. That state lives in the companion, so calls on
 * any instance read and change the same fields.
 */
package com.belnevio.sse.models

import util.ArithmeticHelper
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class UbaData(
    @SerializedName("b_payload") val payload: JsonElement,
) {
    operator fun component1(): JsonElement {
        // With the start values the test is (30 + 1) * 30 % 2 = 0, which matches checkSeed 0, so
        // nothing is written; once checkSeed holds 6 or 91, the branch runs again on later calls.
        if ((stateSeed + stateOne()) * stateSeed % modulus != checkSeed) {
            val next = stateNinetyOne()
            stateSeed = next
            checkSeed = 6
            if ((stateFlag + next) * next % modulus != 6) {
                stateSeed = stateNinetyOne()
                checkSeed = stateNinetyOne()
            }
        }
        return payload
    }

    /**
     * The default passes the same JsonElement object to the new instance, so both share it.
     */
    fun copy(payload: JsonElement = this.payload): UbaData {
        val seed = stateSeed
        if ((stateFlag + seed) * seed % modulus != checkSeed) {
            stateSeed = stateNinetyOne()
            checkSeed = stateNinetyOne()
        }
        val data = UbaData(payload)
        val current = stateSeed
        if ((stateOne() + current) * current % modulus != 0) {
            stateSeed = stateNinetyOne()
            checkSeed = 86
        }
        return data
    }

    override fun toString(): String {
        // The string is complete before the check below runs, and that check never touches
        // builder.
        val builder = StringBuilder("UbaData(payload=").append(payload).append(')')
        val seed = stateSeed
        val flag = stateFlag
        val mod = modulus
        if ((seed + flag) * seed % mod != 0) {
            if (ArithmeticHelper.combine(seed, flag, seed, mod) != 0) {
                stateSeed = 8
                checkSeed = stateNinetyOne()
            }
            stateSeed = 60
            checkSeed = stateNinetyOne()
        }
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UbaData) {
            val seed = stateSeed
            if ((stateFlag + seed) * seed % modulus != 0) {
                stateSeed = 88
                checkSeed = 38
            }
            return false
        }
        val own = this.payload
        val seed = stateSeed
        if ((stateFlag + seed) * seed % modulus != checkSeed) {
            stateSeed = 63
            checkSeed = 90
        }
        // Equality rests on JsonElement equality of the payloads, which matches hashCode using
        // payload.hashCode().
        return own == other.payload
    }

    override fun hashCode(): Int {
        val own = this.payload
        val seed = stateSeed
        if ((stateFlag + seed) * seed % modulus != checkSeed) {
            stateSeed = 2
            checkSeed = 34
        }
        return own.hashCode()
    }

    companion object {
        // Shared state for the opaque checks; it never changes what a method returns.
        @JvmField
        var stateFlag: Int = 1

        @JvmField
        var modulus: Int = 2

        @JvmField
        var stateSeed: Int = 30

        @JvmField
        var checkSeed: Int = 0

        @JvmStatic
        fun stateNinetyOne(): Int {
            return 91
        }

        @JvmStatic
        fun stateOne(): Int {
            return 1
        }
    }
}
