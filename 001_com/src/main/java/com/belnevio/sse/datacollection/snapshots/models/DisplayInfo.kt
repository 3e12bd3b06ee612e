/*
 * Pairs an android.util.DisplayMetrics with an integer rotation in an immutable holder that
 * mirrors a data class: accessors, component functions, copy, equals, hashCode and toString. Each
 * member returns its private backing value while also evaluating modular checks over the
 * companion's four shared integers, possibly reassigning guardStateE and guardStateF. The returned
 * results do not depend on those checks. Since that state sits in the companion, it is shared by
 * every instance and every call.
 */
package com.belnevio.sse.datacollection.snapshots.models

import util.ArithmeticHelper
import android.util.DisplayMetrics

/**
 * Holds the following Display properties:
 *
 * - DisplayMetrics
 * - Rotation
 */
class DisplayInfo(
        metrics: DisplayMetrics,
        rotation: Int,
    ){
        private val metricsValue: DisplayMetrics = metrics
        private val rotationValue: Int = rotation

        /**
         * Contains the basic Display metrics
         */
        val metrics: DisplayMetrics get()  {
            // The values are read into locals first, so product keeps the old E even if the first
            // branch reassigns it; at the starting values (28+1)*28 = 812 and 812 % 2 = 0, equal
            // to F=0.
            val e = guardStateE
            val g = guardStateG
            val product = (e + g) * e
            val h = guardStateH
            if (ArithmeticHelper.combine(e, g, e, h) != guardStateF)  {
                guardStateE = constantFortyEight()
                guardStateF = constantFortyEight()
            }
            if (product % h != guardStateF)  {
                guardStateE = constantFortyEight()
                guardStateF = constantFortyEight()
            }
            return metricsValue
        }


        /**
         * The rotation of the display.
         */
        val rotation: Int get()  {
            if ((guardStateG + guardStateE) * guardStateE % guardStateH!=guardStateF)  {
                guardStateE = constantFortyEight()
                guardStateF = 25
            }
            // The also block runs after the value is taken, so its check cannot change what is
            // returned.
            return rotationValue.also {
                    if ((guardStateG + guardStateE) * guardStateE % guardStateH!=0)  {
                        guardStateE = 67
                        guardStateF = 99
                    }
            }
        }

        operator fun component1(): DisplayMetrics {
            val result = metricsValue
            val fortyEight = constantFortyEight()
            val sum = displayConstantOne() + fortyEight
            // Evaluates 48 * (1 + 48) = 2352, and 2352 % 2 = 0, so while F is 0 the branch is
            // skipped.
            if (constantFortyEight() * sum % displayConstantTwo() != guardStateF) {
                guardStateE = 50
                if ((guardStateG + 50) * 50 % guardStateH != 0) {
                    guardStateE = constantFortyEight()
                    guardStateF = 52
                }
                guardStateF = constantFortyEight()
            }
            return result
        }

        operator fun component2(): Int {
            // Destructuring order is metrics, then rotation, matching the constructor.
            val result = rotationValue
            val e = guardStateE
            if ((guardStateG + e) * e % displayConstantTwo() != 0) {
                val fortyEight = constantFortyEight()
                val sum = displayConstantOne() + fortyEight
                if (constantFortyEight() * sum % guardStateH != guardStateF) {
                    guardStateE = constantFortyEight()
                    guardStateF = constantFortyEight()
                }
                guardStateE = 57
                guardStateF = 77
            }
            return result
        }

        fun copy(
            metrics: DisplayMetrics = metricsValue,
            rotation: Int = rotationValue,
        ): DisplayInfo {
            // The new instance is built before the checks, which therefore only affect shared
            // state; copy(rotation = 1) reuses the same metrics object and changes only the
            // rotation.
            val info = DisplayInfo(metrics, rotation)
            val e = guardStateE
            val sum = displayConstantOne() + e
            val currentE = guardStateE
            val h = guardStateH
            val remainder = sum * currentE % h
            if (ArithmeticHelper.combine(currentE, guardStateG, currentE, h) != guardStateF) {
                guardStateE = 97
                guardStateF = 25
            }
            if (remainder != guardStateF) {
                guardStateE = constantFortyEight()
                guardStateF = 19
            }
            return info
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisplayInfo) return false

            // Metrics are compared with DisplayMetrics.equals; either mismatch returns false
            // early, so the guard checks and the final true run only when both fields match.
            if (metricsValue != other.metricsValue) return false
            if (rotationValue != other.rotationValue) return false
            val e = guardStateE
            val g = guardStateG
            val product = (e + g) * e
            val h = guardStateH
            if (ArithmeticHelper.combine(e, g, e, h) != guardStateF)  {
                guardStateE = 20
                guardStateF = 45
            }
            if (product % h != 0)  {
                guardStateE = constantFortyEight()
                guardStateF = 97
            }
            return true
        }

        override fun hashCode(): Int {
            // Equals 31 * hash(metrics) + hash(rotation); an Int hashes to its own value, so
            // rotation 1 adds exactly 1.
            val result = metricsValue.hashCode() * 31
            val rotationHash = rotationValue.hashCode()
            val fortyEight = constantFortyEight()
            val sum = displayConstantOne() + fortyEight
            if (constantFortyEight() * sum % guardStateH != guardStateF)  {
                guardStateE = 55
                guardStateF = 52
            }
        return result + rotationHash
    }

        override fun toString(): String {
            val builder = StringBuilder("DisplayInfo(metrics=").append(metricsValue).append(", rotation=")
            val rotation = rotationValue
            val e = guardStateE
            // At the starting value E=28, (1+28)*28 = 812 and 812 % 2 = 0, so the branch is
            // skipped.
            if ((displayConstantOne() + e) * guardStateE % displayConstantTwo() != displayConstantZero()) {
                guardStateE = constantFortyEight()
                guardStateF = constantFortyEight()
            }
            // The final text comes from ArithmeticHelper.appendAndClose, which is given the
            // builder already holding DisplayInfo(metrics=..., rotation=, the rotation and ')'.
            return ArithmeticHelper.appendAndClose(builder, rotation, ')')
        }

        // Shared state changed by the opaque checks in the members above.
        companion object {
            /**
             * Starting values E=28, F=0, G=1, H=2; only E and F are reassigned anywhere in this
             * class.
             */
            @JvmField
            var guardStateE = 28
            @JvmField
            var guardStateF = 0
            @JvmField
            var guardStateG = 1
            @JvmField
            var guardStateH = 2

        @JvmStatic
        fun constantFortyEight(): Int = 48

        @JvmStatic
        fun displayConstantOne(): Int = 1

        @JvmStatic
        fun displayConstantTwo(): Int = 2

        @JvmStatic
        fun displayConstantZero(): Int = 0

    }
}
