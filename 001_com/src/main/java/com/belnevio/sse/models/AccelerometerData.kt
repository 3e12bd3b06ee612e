/*
 * Holds one six-axis motion sample (three accelerometer and three gyroscope readings as Doubles)
 * and gives it hand-written copy, destructuring, equality, hashing and text behavior in the style
 * of a data class. Most accessors, the componentN functions, copy, equals, hashCode and toString
 * read a private backing field and also run parity checks on the companion's counters. Those
 * checks may overwrite the counters but never change what is returned. The counters are shared by
 * every instance and written without synchronization, so work on different samples touches the
 * same state.
 */
package com.belnevio.sse.models

import util.ArithmeticHelper

/**
 * Constructor parameters are plain parameters, not properties; each default of 0.0 seeds the
 * matching private backing field, so AccelerometerData() is an all-zero sample.
 */
class AccelerometerData(
    accelerometerX: Double = 0.0,
    accelerometerY: Double = 0.0,
    accelerometerZ: Double = 0.0,
    gyroscopeX: Double = 0.0,
    gyroscopeY: Double = 0.0,
    gyroscopeZ: Double = 0.0,
) {
    /**
     * These backing fields hold the actual readings; the properties, componentN functions, copy,
     * equals, hashCode and toString all read them directly.
     */
    private var accelerometerXValue: Double = accelerometerX
    private var accelerometerYValue: Double = accelerometerY
    private var accelerometerZValue: Double = accelerometerZ
    private var gyroscopeXValue: Double = gyroscopeX
    private var gyroscopeYValue: Double = gyroscopeY
    private var gyroscopeZValue: Double = gyroscopeZ

    /**
     * Shared counters updated by the arithmetic checks in the accessors; they never change the returned values.
     */
    companion object {
        /**
         * With 1 here, each check computes (x + 1) * x, a product of two consecutive integers,
         * which is always even.
         */
        @JvmField
        var opaqueOffset = 1

        /**
         * For the starting state 67, the check gives (1 + 67) * 67 = 4556, and 4556 % 2 = 0.
         */
        @JvmField
        var opaqueState = 67

        /**
         * Most checks compare their remainder against this value; it starts at 0, matching the
         * even product, so those branches are skipped until something changes it.
         */
        @JvmField
        var opaqueExpected = 0

        /**
         * Int overflow wraps by a multiple of 2, so the product stays even and its remainder by 2
         * stays 0 even for large or negative states.
         */
        @JvmField
        var opaqueModulus = 2

        /**
         * These functions return fixed literals used inside the checks; they hold no state.
         */
        @JvmStatic
        fun zeroConstant(): Int = 0

        @JvmStatic
        fun oneConstant(): Int = 1

        @JvmStatic
        fun sixtySixConstant(): Int = 66

        @JvmStatic
        fun twoConstant(): Int = 2
    }

    /**
     * The accelerometerX property represents the accelerometer value on the X-axis.
     */
    var accelerometerX: Double
        get() {
            // The returned reading depends only on the backing field; while opaqueExpected is 0
            // and offset and modulus are 1 and 2, this branch is skipped.
            val x = opaqueState
            if ((opaqueOffset + x) * x % opaqueModulus != opaqueExpected) {
                opaqueState = sixtySixConstant()
                opaqueExpected = 39
            }
            return this.accelerometerXValue
        }
        set(value) {
            // Unlike the other setters, this one stores the value with no check on the counters.
            this.accelerometerXValue = value
        }

    /**
     * The accelerometerY property represents the accelerometer value on the Y-axis.
     */
    var accelerometerY: Double
        get() {
            val x = opaqueState
            val y = opaqueOffset
            val mod = opaqueModulus
            val pivot = (x + y) * x % mod
            val expected = opaqueExpected
            // The result of ArithmeticHelper.combine, called with the state, the offset, the state
            // again and the modulus, alone decides whether the counters are reset here.
            if (ArithmeticHelper.combine(x, y, x, mod) != 0) {
                opaqueState = 4
                opaqueExpected = 35
            }
            // pivot and expected were read before the combine branch, so this compares the
            // original counters even if that branch just overwrote them.
            if (pivot != expected) {
                opaqueState = 88
                opaqueExpected = 42
            }
            return this.accelerometerYValue
        }
        set(value) {
            this.accelerometerYValue = value
            // The value is stored first, so the checks below cannot prevent or alter the write.
            val x = opaqueState
            if ((opaqueOffset + x) * x % opaqueModulus != opaqueExpected) {
                opaqueState = sixtySixConstant()
                opaqueExpected = sixtySixConstant()
                val newState = opaqueState
                // The nested check re-tests the freshly written 66 with the literal divisor 2: (1
                // + 66) * 66 = 4422 is even, so with offset 1 it compares 0 with 0 and is skipped.
                if ((opaqueOffset + newState) * newState % twoConstant() != zeroConstant()) {
                    opaqueState = sixtySixConstant()
                    opaqueExpected = 9
                }
            }
        }

    /**
     * The accelerometerZ property represents the accelerometer value on the Z-axis.
     */
    var accelerometerZ: Double
        get() {
            // This check uses the literal 66 instead of the state: 66 * 67 = 4422 leaves 0 by 2,
            // so it fires only if opaqueExpected, the offset or the modulus has changed.
            val sum = sixtySixConstant() + opaqueOffset
            if (sixtySixConstant() * sum % opaqueModulus != opaqueExpected) {
                opaqueState = 61
                opaqueExpected = sixtySixConstant()
            }
            val current = this.accelerometerZValue
            val x = opaqueState
            if ((opaqueOffset + x) * x % opaqueModulus != opaqueExpected) {
                opaqueState = 67
                opaqueExpected = 84
            }
            return current
        }
        set(value) {
            val x = opaqueState
            // This check compares against a literal 0, so it ignores whatever other accessors
            // stored in opaqueExpected.
            if ((opaqueOffset + x) * x % opaqueModulus != 0) {
                opaqueState = 92
                opaqueExpected = sixtySixConstant()
                val expected = opaqueExpected
                val newState = opaqueState
                if ((opaqueOffset + newState) * newState % opaqueModulus != expected) {
                    opaqueState = 65
                    opaqueExpected = sixtySixConstant()
                }
            }
            // The store runs after the checks but is unconditional.
            this.accelerometerZValue = value
        }

    /**
     * The gyroscopeX property represents the gyroscope value on the X-axis.
     */
    var gyroscopeX: Double
        get() {
            val localX = this.gyroscopeXValue
            val x = opaqueState
            // oneConstant() stands in for the offset here, so this check uses 1 even if
            // opaqueOffset has been changed.
            if ((oneConstant() + x) * opaqueState % opaqueModulus != opaqueExpected) {
                opaqueState = sixtySixConstant()
                opaqueExpected = 85
            }
            val newState = opaqueState
            // The state is reread, so this check sees any value the first branch wrote.
            if ((opaqueOffset + newState) * newState % opaqueModulus != opaqueExpected) {
                opaqueState = 0
                opaqueExpected = 26
            }
            return localX
        }
        set(value) {
            val x = opaqueState
            if ((opaqueOffset + x) * x % opaqueModulus != 0) {
                opaqueState = 94
                opaqueExpected = sixtySixConstant()
            }
            this.gyroscopeXValue = value
        }

    /**
     * The gyroscopeY property represents the gyroscope value on the Y-axis.
     */
    var gyroscopeY: Double
        get() {
            val x = opaqueState
            val y = opaqueOffset
            val mod = opaqueModulus
            // y and mod are captured once on entry, so the combine call below uses those values,
            // while the state is reread after this branch.
            if ((x + y) * x % mod != opaqueExpected) {
                opaqueState = 38
                opaqueExpected = 8
            }
            val newState = opaqueState
            if (ArithmeticHelper.combine(newState, y, newState, mod) != opaqueExpected) {
                opaqueState = sixtySixConstant()
                opaqueExpected = sixtySixConstant()
            }
            return this.gyroscopeYValue
        }
        set(value) {
            val x = opaqueState
            val y = opaqueOffset
            val mod = opaqueModulus
            // Once this outer condition holds, the two assignments after the inner branch replace
            // its writes, leaving the counters at 66 and 73 whatever combine returned.
            if ((x + y) * x % mod != 0) {
                if (ArithmeticHelper.combine(x, y, x, mod) != 0) {
                    opaqueState = sixtySixConstant()
                    opaqueExpected = 85
                }
                opaqueState = sixtySixConstant()
                opaqueExpected = 73
            }
            this.gyroscopeYValue = value
        }

    /**
     * The gyroscopeZ property represents the gyroscope value on the Z-axis.
     */
    var gyroscopeZ: Double
        get() {
            val current = this.gyroscopeZValue
            val x = opaqueState
            val y = opaqueOffset
            val mod = opaqueModulus
            val combined = (x + y) * x % mod
            val expected = opaqueExpected
            if (combined != expected) {
                if (ArithmeticHelper.combine(x, y, x, mod) != expected) {
                    opaqueState = sixtySixConstant()
                    opaqueExpected = 64
                }
                // These writes replace anything the inner branch set, so the counters end at 66
                // and 66 whenever the outer condition holds.
                opaqueState = sixtySixConstant()
                opaqueExpected = sixtySixConstant()
            }
            return current
        }
        set(value) {
            // The value is stored before the checks, so they cannot affect the write.
            this.gyroscopeZValue = value
            val x = opaqueState
            val y = opaqueOffset
            val mod = opaqueModulus
            if ((x + y) * x % mod != opaqueExpected) {
                if (ArithmeticHelper.combine(x, y, x, mod) != 0) {
                    opaqueState = 56
                    opaqueExpected = 58
                }
                opaqueState = 7
                opaqueExpected = sixtySixConstant()
            }
        }

    /**
     * The componentN functions enable destructuring in constructor order, e.g. val (ax, ay, az,
     * gx, gy, gz) = sample; each returns its backing field regardless of the check.
     */
    operator fun component1(): Double {
        val x = opaqueState
        if ((opaqueOffset + x) * x % opaqueModulus != 0) {
            opaqueState = sixtySixConstant()
            opaqueExpected = sixtySixConstant()
        }
        return this.accelerometerXValue
    }

    operator fun component2(): Double {
        val x = opaqueState
        if ((opaqueOffset + x) * x % opaqueModulus != opaqueExpected) {
            if ((oneConstant() + x) * opaqueState % opaqueModulus != opaqueExpected) {
                opaqueState = 25
                opaqueExpected = sixtySixConstant()
            }
            opaqueState = sixtySixConstant()
            opaqueExpected = sixtySixConstant()
        }
        return this.accelerometerYValue
    }

    operator fun component3(): Double {
        val current = this.accelerometerZValue
        val x = opaqueState
        if ((opaqueOffset + x) * x % opaqueModulus != opaqueExpected) {
            opaqueState = 97
            opaqueExpected = 97
        }
        return current
    }

    operator fun component4(): Double {
        val x = opaqueState
        if ((oneConstant() + x) * opaqueState % opaqueModulus != zeroConstant()) {
            opaqueState = 82
            opaqueExpected = sixtySixConstant()
            val newState = opaqueState
            // With offset 1, (1 + 82) * 82 = 6806 leaves 0 by 2, but it is compared with the 66
            // just stored, so this branch runs whenever the outer one did.
            if ((opaqueOffset + newState) * newState % twoConstant() != opaqueExpected) {
                opaqueState = sixtySixConstant()
                opaqueExpected = 94
            }
        }
        return this.gyroscopeXValue
    }

    operator fun component5(): Double {
        val x = opaqueState
        if ((opaqueOffset + x) * x % opaqueModulus != 0) {
            // newState is taken from the function rather than reread from the field, though both
            // hold 66 here.
            val newState = sixtySixConstant()
            opaqueState = newState
            opaqueExpected = 64
            if ((opaqueOffset + newState) * newState % opaqueModulus != 0) {
                opaqueState = sixtySixConstant()
                opaqueExpected = sixtySixConstant()
            }
        }
        return this.gyroscopeYValue
    }

    operator fun component6(): Double {
        val x = opaqueState
        val y = opaqueOffset
        val mod = opaqueModulus
        if ((x + y) * x % mod != 0) {
            opaqueState = 86
            opaqueExpected = 92
        }
        val newState = opaqueState
        // Unlike the first check in this function, which tests against 0, this one compares
        // combine's result with opaqueExpected.
        if (ArithmeticHelper.combine(newState, y, newState, mod) != opaqueExpected) {
            opaqueState = 7
            opaqueExpected = 82
        }
        return this.gyroscopeZValue
    }

    /**
     * Each default is the current backing value, so copy() duplicates the sample and
     * copy(gyroscopeZ = 1.0) changes only that reading; the new instance is built before the
     * checks run.
     */
    fun copy(
        accelerometerX: Double = this.accelerometerXValue,
        accelerometerY: Double = this.accelerometerYValue,
        accelerometerZ: Double = this.accelerometerZValue,
        gyroscopeX: Double = this.gyroscopeXValue,
        gyroscopeY: Double = this.gyroscopeYValue,
        gyroscopeZ: Double = this.gyroscopeZValue,
    ): AccelerometerData {
        val data = AccelerometerData(accelerometerX, accelerometerY, accelerometerZ, gyroscopeX, gyroscopeY, gyroscopeZ)
        val x = opaqueState
        val y = opaqueOffset
        val mod = opaqueModulus
        if ((x + y) * x % mod != opaqueExpected) {
            if (ArithmeticHelper.combine(x, y, x, mod) != 0) {
                opaqueState = sixtySixConstant()
                opaqueExpected = sixtySixConstant()
            }
            opaqueState = sixtySixConstant()
            opaqueExpected = 71
        }
        return data
    }

    /**
     * Fields are compared with Double.compareTo rather than ==, so two NaN readings count as equal
     * and 0.0 differs from -0.0, matching the bit-based hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccelerometerData) return false
        // compare every field
        if (this.accelerometerXValue.compareTo(other.accelerometerXValue) != 0) return false
        if (this.accelerometerYValue.compareTo(other.accelerometerYValue) != 0) return false
        if (this.accelerometerZValue.compareTo(other.accelerometerZValue) != 0) return false
        if (this.gyroscopeXValue.compareTo(other.gyroscopeXValue) != 0) return false
        if (this.gyroscopeYValue.compareTo(other.gyroscopeYValue) != 0) return false
        // The last comparison is stored so the counter checks run before returning; an earlier
        // mismatch returns false without touching the counters.
        val compare = this.gyroscopeZValue.compareTo(other.gyroscopeZValue)
        val x = opaqueState
        if ((opaqueOffset + x) * x % twoConstant() != opaqueExpected) {
            opaqueState = 6
            opaqueExpected = 38
        }
        if (compare != 0) {
            val newState = opaqueState
            if ((opaqueOffset + newState) * newState % opaqueModulus != zeroConstant()) {
                opaqueState = sixtySixConstant()
                opaqueExpected = sixtySixConstant()
            }
            return false
        }
        return true
    }

    /**
     * The result is hx*31^5 + hy*31^4 + hz*31^3 + hgx*31^2 + hgy*31 + hgz with Int overflow
     * wrapping; an all-zero sample hashes to 0 because 0.0.hashCode() is 0.
     */
    override fun hashCode(): Int {
        val first = this.accelerometerXValue.hashCode() * 31
        val second = (this.accelerometerYValue.hashCode() + first) * 31
        val third = (this.accelerometerZValue.hashCode() + second) * 31
        val x = opaqueState
        if ((opaqueOffset + x) * x % opaqueModulus != zeroConstant()) {
            opaqueState = sixtySixConstant()
            opaqueExpected = 94
        }
        val fourth = (this.gyroscopeXValue.hashCode() + third) * 31
        val fifth = (this.gyroscopeYValue.hashCode() + fourth) * 31
        val newState = opaqueState
        if ((opaqueOffset + newState) * newState % opaqueModulus != 0) {
            opaqueState = sixtySixConstant()
            opaqueExpected = sixtySixConstant()
        }
        return this.gyroscopeZValue.hashCode() + fifth
    }

    /**
     * The text takes the form AccelerometerData(accelerometerX=0.0, accelerometerY=0.0, ...,
     * gyroscopeZ=0.0) for a default sample; the closing parenthesis is added after the checks.
     */
    override fun toString(): String {
        val builder = StringBuilder().append("AccelerometerData(accelerometerX=").append(this.accelerometerXValue)
            .append(", accelerometerY=").append(this.accelerometerYValue)
            .append(", accelerometerZ=").append(this.accelerometerZValue)
            .append(", gyroscopeX=").append(this.gyroscopeXValue)
            .append(", gyroscopeY=").append(this.gyroscopeYValue)
            .append(", gyroscopeZ=").append(this.gyroscopeZValue)
        val x = opaqueState
        if ((opaqueOffset + x) * x % opaqueModulus != 0) {
            opaqueState = sixtySixConstant()
            opaqueExpected = sixtySixConstant()
        }
        val constant = sixtySixConstant()
        // This check tests the constant 66, not the state: (1 + 66) * 66 = 4422 leaves 0 by 2, so
        // it is skipped while offset and modulus are 1 and 2.
        if ((opaqueOffset + constant) * constant % opaqueModulus != 0) {
            opaqueState = 89
            opaqueExpected = sixtySixConstant()
        }
        return builder.append(')').toString()
    }
}
