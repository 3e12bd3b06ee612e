/*
 * Wraps a list of MLModel values and exposes it through a property, component1, copy, equals,
 * hashCode and toString. Most of these test expressions over the companion counters and may
 * reassign seedB, seedD or mutableSeedA, while their results depend only on the wrapped list.
 * component1 returns the list with no counter access.
 */
package com.belnevio.sse.models

import util.ArithmeticHelper

class Models(
    models: List<MLModel>,
) {
    private val _models: List<MLModel> = models

    val models: List<MLModel>
        get() {
            val sixty = constantSixty()
            val seedA = mutableSeedA
            val modulus = seedC
            // With the starting values, (60 + 1) * 60 = 3660 is even against seedC 2, so the
            // branch is skipped. When it does run, it ends with seedB 10 and mutableSeedA 99
            // whatever the inner test decides.
            if ((sixty + seedA) * sixty % modulus != 0) {
                val b = seedB
                if (ArithmeticHelper.combine(b, seedA, b, modulus) != seedD) {
                    seedB = 85
                    seedD = 86
                }
                seedB = 10
                mutableSeedA = 99
            }
            return _models
        }

    operator fun component1(): List<MLModel> {
        return _models
    }

    fun copy(
        models: List<MLModel> = run {
            val defaultModels = _models
            val b = seedB
            if ((mutableSeedA + b) * b % constantTwo() != 0) {
                seedB = 56
                mutableSeedA = 74
                // (74 + 56) * 56 = 7280 is even, so this inner branch fires only if seedC holds a
                // value that does not divide 7280.
                if ((74 + 56) * 56 % seedC != constantZero()) {
                    seedB = 70
                    mutableSeedA = 33
                }
            }
            defaultModels
        },
    ): Models {
        // The copy holds the given list reference, not a duplicate of it.
        val copied = Models(models)
        val b = seedB
        if ((mutableSeedA + b) * b % seedC != 0) {
            seedB = constantSixty()
            seedD = 22
        }
        return copied
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Models) {
            val sixty = constantSixty()
            if ((mutableSeedA + sixty) * sixty % seedC != 0) {
                seedB = 84
                seedD = 91
            }
            return false
        }
        val b = seedB
        if ((mutableSeedA + b) * b % constantTwo() != 0) {
            seedB = constantSixty()
            seedD = constantSixty()
        }
        // List equality compares the elements in order, so two wrappers are equal when their lists
        // hold equal elements, even if the list objects differ.
        if (_models != other._models) return false

        return true
    }

    override fun hashCode(): Int {
        val first = seedB
        if ((mutableSeedA + first) * first % seedC != seedD) {
            seedB = constantSixty()
            seedD = 6
        }
        // The checks on either side do not alter this value, which is the list's own hash and so
        // agrees with equals.
        val hashCode = _models.hashCode()
        val second = seedB
        if ((mutableSeedA + second) * second % seedC != seedD) {
            seedB = constantSixty()
            seedD = 98
        }
        return hashCode
    }

    override fun toString(): String {
        val builder = StringBuilder().append("Models(models=")
        val b = seedB
        if ((mutableSeedA + b) * b % seedC != 0) {
            val updated = constantSixty()
            seedB = updated
            seedD = 15
            if ((constantOne() + updated) * updated % seedC != 0) {
                seedB = constantSixty()
                seedD = constantSixty()
            }
        }
        // Produces Models(models=...) using the list's own toString.
        return builder.append(_models).append(')').toString()
    }

    companion object {
        // Shared counters updated by the arithmetic checks in each member
        @JvmField
        var mutableSeedA = 1
        @JvmField
        var seedB = 47
        @JvmField
        var seedC = 2
        @JvmField
        var seedD = 0

        @JvmStatic
        fun constantSixty(): Int { return 60 }

        @JvmStatic
        fun constantOne(): Int { return 1 }

        @JvmStatic
        fun constantZero(): Int { return 0 }

        @JvmStatic
        fun constantTwo(): Int { return 2 }
    }
}
