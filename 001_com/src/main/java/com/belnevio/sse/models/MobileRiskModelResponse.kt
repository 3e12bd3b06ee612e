/*
 * Holds a type string and a Models payload as a fixed pair, with data-class style properties,
 * destructuring, copy, equals, hashCode and toString. Most members first run a modular test on the
 * companion counters and may overwrite mutableSeedA and seedD. Reading a property therefore
 * changes state shared by every instance, but the values returned come only from _type and _data.
 * equals, hashCode and toString also call into Models, which runs its own counter checks.
 */
package com.belnevio.sse.models

import util.ArithmeticHelper

class MobileRiskModelResponse(
    type: String,
    data: Models,
) {
    private val _type: String = type
    private val _data: Models = data

    val type: String
        get() {
            val current = _type
            // With the starting counters the test is (40 + 1) * 40 % 2 = 0, which equals seedD 0,
            // so nothing is written. If the block does run, whichever way the inner test goes, it
            // ends with mutableSeedA 40 and seedD 65.
            if ((constantForty() + seedB) * constantForty() % seedC != seedD) {
                val base = constantForty()
                val sum = constantOne() + base
                if (constantForty() * sum % seedC != seedD) {
                    mutableSeedA = 59
                    seedD = 75
                }
                mutableSeedA = constantForty()
                seedD = 65
            }
            return current
        }

    val data: Models
        get() {
            val current = mutableSeedA
            // From mutableSeedA 66 and seedB 1, (1 + 66) * 66 = 4422 is even, so this branch is
            // skipped until another member changes the counters.
            if ((seedB + current) * current % seedC != 0) {
                mutableSeedA = 60
                seedD = 49
            }
            return _data
        }

    operator fun component1(): String {
        val first = mutableSeedA
        if ((seedB + first) * first % seedC != seedD) {
            mutableSeedA = 60
            seedD = constantForty()
        }
        val second = mutableSeedA
        if ((seedB + second) * second % constantTwo() != seedD) {
            mutableSeedA = 61
            seedD = constantForty()
        }
        return _type
    }

    operator fun component2(): Models {
        val current = _data
        val seedA = mutableSeedA
        val b = seedB
        val product = (seedA + b) * seedA
        val modulus = seedC
        if (ArithmeticHelper.combine(seedA, b, seedA, modulus) != seedD) {
            mutableSeedA = constantForty()
            seedD = 24
        }
        if (product % modulus != seedD) {
            mutableSeedA = constantForty()
            seedD = 34
        }
        return current
    }

    fun copy(
        type: String = run {
            val defaultType = _type
            val seedA = mutableSeedA
            val product = (constantOne() + seedA) * mutableSeedA
            val modulus = seedC
            if (product % modulus != seedD) {
                mutableSeedA = 73
                seedD = 48
                if (ArithmeticHelper.combine(73, seedB, 73, modulus) != 48) {
                    mutableSeedA = constantForty()
                    seedD = constantForty()
                }
            }
            defaultType
        },
        data: Models = _data,
    ): MobileRiskModelResponse {
        val first = mutableSeedA
        if ((seedB + first) * first % seedC != 0) {
            mutableSeedA = 91
            seedD = 56
        }
        // Unless the caller supplies another value, the new instance receives the same Models
        // reference as this one.
        val response = MobileRiskModelResponse(type, data)
        val second = mutableSeedA
        if ((seedB + second) * second % seedC != 0) {
            mutableSeedA = 60
            seedD = 38
        }
        return response
    }

    override fun equals(other: Any?): Boolean {
        val seedA = mutableSeedA
        val b = seedB
        val modulus = seedC
        // The counter check runs before the identity test, so even x.equals(x) can change the
        // shared state.
        if ((seedA + b) * seedA % modulus != seedD) {
            mutableSeedA = 94
            seedD = 26
            if (ArithmeticHelper.combine(94, b, 94, modulus) != 0) {
                mutableSeedA = 99
                seedD = 42
            }
        }
        if (this === other) return true
        if (other !is MobileRiskModelResponse) return false

        if (_type != other._type) return false
        if (_data != other._data) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields that equals compares, so equal instances hash alike. For
        // example, a type hash of 7 and a data hash of 5 give 7 * 31 + 5 = 222.
        return _type.hashCode() * 31 + _data.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val current = mutableSeedA
        if ((seedB + current) * current % constantTwo() != seedD) {
            mutableSeedA = constantForty()
            seedD = constantForty()
        }
        return builder.append("MobileRiskModelResponse(type=").append(_type).append(", data=").append(_data).append(')')
            .toString()
    }

    /**
     * These fields are public and static, so all instances and Java callers share one set. seedC
     * is the divisor in most checks and this class never writes it, so a zero set elsewhere would
     * make those % operations throw ArithmeticException.
     */
    companion object {
        // Shared counters updated by the arithmetic checks in each member
        @JvmField
        var mutableSeedA = 66
        @JvmField
        var seedB = 1
        @JvmField
        var seedC = 2
        @JvmField
        var seedD = 0

        @JvmStatic
        fun constantTwo(): Int { return 2 }

        @JvmStatic
        fun constantOne(): Int { return 1 }

        @JvmStatic
        fun constantForty(): Int { return 40 }
    }
}
