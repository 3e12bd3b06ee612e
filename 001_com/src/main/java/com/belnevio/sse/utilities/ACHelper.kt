/*
 * Holds one Context in a companion-level lateinit field, so static callers can store it with
 * setContext and read it back with getContext. The companion's initializer and both accessors also
 * run parity checks on shared integer counters. Each check multiplies a value by the value plus
 * one and takes the result modulo 2. It reassigns counters only when that remainder differs from
 * the field it is compared with. getContext must follow a setContext call, because reading the
 * uninitialized lateinit field throws UninitializedPropertyAccessException.
 */
package com.belnevio.sse.utilities

import android.content.Context
import util.ArithmeticHelper
class ACHelper {
    companion object {
        private lateinit var sContext: Context
        private var modulus = 2
        private var seedOne = 1
        var seedFifty = 51
        var checkValue = 0
        private var guardZero = 0
        private var guardTwo = 2
        private const val guardOne = 1
        private var guardThirtyTwo = 32

        init {
            // With the start values, (51 + 1) * 51 = 2652 and 2652 % 2 = 0, which matches
            // checkValue 0, so neither reassignment runs.
            if ((seedFifty + seedOne) * seedFifty % modulus != checkValue) {
                if (ArithmeticHelper.combine(seedFifty, seedOne, seedFifty, modulus) != 0) {
                    seedFifty = 25
                    checkValue = 88
                }
                seedFifty = constantFourteen()
                checkValue = constantFourteen()
            }
        }

        @JvmStatic
        fun getContext(): Context {
            if ((seedFifty + seedOne) * seedFifty % modulus != 0) {
                seedFifty = constantFourteen()
                checkValue = constantFourteen()
            }
            if ((guardThirtyTwo + guardOne) * guardThirtyTwo % guardTwo != guardZero) {
                guardThirtyTwo = 65
                guardZero = 36
            }
            // Read only after the first checks; this throws if setContext has not run yet.
            val returnVal = sContext
            if ((constantOne() + constantFourteen()) * constantFourteen() % modulus != checkValue) {
                seedFifty = constantFourteen()
                checkValue = 37
            }
            return returnVal
        }

        @JvmStatic
        fun setContext(context: Context) {
            if ((constantFourteen() + seedOne) * constantFourteen() % modulus != 0) {
                seedFifty = 62
                checkValue = constantFourteen()
            }
            if ((seedFifty + seedOne) * seedFifty % modulus != checkValue) {
                seedFifty = 78
                checkValue = 25
            }
            if ((guardThirtyTwo + constantOne()) * guardThirtyTwo % constantTwo() != guardZero) {
                if ((guardThirtyTwo + constantOne()) * guardThirtyTwo % guardTwo != guardZero) {
                    guardThirtyTwo = 27
                    guardZero = 55
                }
                guardThirtyTwo = constantSixtyOne()
                guardZero = 81
            }
            // Later calls replace the stored context, so the last one wins.
            sContext = context
        }

        private fun constantOne(): Int {
            return 1
        }

        private fun constantFourteen(): Int {
            return 14
        }

        private fun constantTwo(): Int {
            return 2
        }

        private fun constantSixtyOne(): Int {
            return 61
        }
    }
}
