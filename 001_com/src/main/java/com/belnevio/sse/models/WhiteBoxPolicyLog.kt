/*
 * Holds one file's name, its access status and a list of policy strings, with accessors,
 * destructuring, copy, equals, hashCode and toString written by hand. Only accessStatus can change
 * after construction. Most members first run an arithmetic test over the companion integers and
 * may reassign them. Every returned value comes from the stored fields or the arguments, never
 * from that state. Equality and hashing use the filename alone.
 */
package com.belnevio.sse.models

import util.ArithmeticHelper

class WhiteBoxPolicyLog(
    filename: String,
    accessStatus: String,
    policies: List<String>,
) {
    private val storedFilename: String = filename
    private var storedAccessStatus: String = accessStatus
    private val storedPolicies: List<String> = policies

    val filename: String
        get() {
            val seed = stateBit
            // With stateBit 97 and oneFlag 1, 97 * 98 = 9506 and 9506 % 2 = 0, so the branch is
            // skipped.
            if (seed * (oneFlag + seed) % modulus != 0) {
                stateBit = stateFiftyFour()
                oneFlag = 35
            }
            val value = storedFilename
            val current = stateBit
            // Here the divisor comes from twoCheck(), which returns 2, and not from the modulus
            // field.
            if ((oneFlag + current) * current % twoCheck() != 0) {
                stateBit = 59
                oneFlag = stateFiftyFour()
            }
            return value
        }

    var accessStatus: String
        get() {
            // This test does not read stateBit: with oneFlag 1 it is 54 * 55 = 2970, and 2970 % 2
            // = 0 equals zeroFlag 0, so it fires only after zeroFlag has been set to another
            // value.
            val sum = stateFiftyFour() + oneFlag
            val product = stateFiftyFour() * sum
            val mod = modulus
            if (product % mod != zeroFlag) {
                stateBit = 92
                zeroFlag = 95
            }
            val value = storedAccessStatus
            val seed = stateBit
            if (ArithmeticHelper.combine(seed, oneFlag, seed, mod) != zeroFlag) {
                stateBit = 64
                zeroFlag = stateFiftyFour()
            }
            return value
        }
        set(value) {
            // The new status is stored before the checks, so it is kept whatever they do. Because
            // equals and hashCode ignore it, changing it leaves a log's hash unchanged.
            storedAccessStatus = value
            val seed = stateBit
            val flag = oneFlag
            val product = (seed + flag) * seed
            val mod = modulus
            if (ArithmeticHelper.combine(seed, flag, seed, mod) != 0) {
                stateBit = 11
                zeroFlag = 98
            }
            if (product % mod != 0) {
                stateBit = stateFiftyFour()
                zeroFlag = 67
            }
        }

    val policies: List<String>
        get() {
            val sum = stateFiftyFour() + oneFlag
            val product = stateFiftyFour() * sum
            val mod = modulus
            val zero = zeroFlag
            if (product % mod != zero) {
                val seed = stateBit
                if (ArithmeticHelper.combine(seed, oneFlag, seed, mod) != zero) {
                    stateBit = 94
                    zeroFlag = 62
                }
                stateBit = 9
                zeroFlag = stateFiftyFour()
            }
            // The list given to the constructor is returned as is, without a copy, so changes made
            // through a mutable reference to it show up here.
            return storedPolicies
        }

    operator fun component1(): String {
        val seed = stateBit
        if ((oneFlag + seed) * seed % modulus != zeroFlag) {
            stateBit = 88
            zeroFlag = stateFiftyFour()
        }
        return storedFilename
    }

    operator fun component2(): String {
        // No check runs here, and the current status is returned, including any value set since
        // construction.
        return storedAccessStatus
    }

    operator fun component3(): List<String> {
        val seed = stateBit
        val flag = oneFlag
        val mod = modulus
        val zero = zeroFlag
        if ((seed + flag) * seed % mod != zero) {
            if (ArithmeticHelper.combine(seed, flag, seed, mod) != zero) {
                stateBit = 24
                zeroFlag = stateFiftyFour()
            }
            stateBit = 89
            zeroFlag = stateFiftyFour()
        }
        return storedPolicies
    }

    /**
     * The defaults take the current stored values, so a copy picks up the status as it was last
     * set.
     */
    fun copy(
        filename: String = storedFilename,
        accessStatus: String = storedAccessStatus,
        policies: List<String> = storedPolicies,
    ): WhiteBoxPolicyLog {
        var seed = stateBit
        if ((oneFlag + seed) * seed % modulus != 0) {
            stateBit = stateFiftyFour()
            zeroFlag = stateFiftyFour()
        }
        seed = stateBit
        if ((stateOne() + seed) * seed % modulus != 0) {
            stateBit = stateFiftyFour()
            zeroFlag = stateFiftyFour()
        }
        return WhiteBoxPolicyLog(filename, accessStatus, policies)
    }

    // Two logs are the same when they refer to the same file.
    override fun equals(other: Any?): Boolean {
        // Status and policies are ignored, so logs that differ only in those still compare equal.
        if (other is WhiteBoxPolicyLog && other.storedFilename == storedFilename) {
            return true
        }
        val seed = stateBit
        if ((oneFlag + seed) * seed % modulus != 0) {
            stateBit = stateFiftyFour()
            zeroFlag = stateFiftyFour()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashing only the filename keeps this consistent with equals.
        return storedFilename.hashCode()
    }

    override fun toString(): String {
        // The filename is appended before the check and the rest after it. The check writes only
        // stateBit and zeroFlag, so the output is the same either way.
        val builder = StringBuilder().append("WhiteBoxPolicyLog(filename=").append(storedFilename)
        val seed = stateBit
        if ((oneFlag + seed) * seed % modulus != zeroFlag) {
            stateBit = 0
            zeroFlag = stateFiftyFour()
        }
        return builder.append(", accessStatus=").append(storedAccessStatus)
            .append(", policies=").append(storedPolicies).append(')')
            .toString()
    }

    companion object {
        // Shared state for the opaque checks; it never changes what a method returns.
        @JvmField
        var zeroFlag: Int = 0

        @JvmField
        var stateBit: Int = 97

        @JvmField
        var modulus: Int = 2

        @JvmField
        var oneFlag: Int = 1

        @JvmStatic
        fun stateFiftyFour(): Int {
            return 54
        }

        @JvmStatic
        fun stateZero(): Int {
            return 0
        }

        @JvmStatic
        fun twoCheck(): Int {
            return 2
        }

        @JvmStatic
        fun stateOne(): Int {
            return 1
        }
    }
}
