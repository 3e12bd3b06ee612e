/*
 * Pairs a type string with one SignatureData; its companion exposes Java-visible static integers
 * and constant-returning functions.
 */
package com.belnevio.sse.models

data class SignatureList (
    var type: String,
    var data : SignatureData
)
{


    companion object {
        @JvmStatic
        fun returnOne(): Int {
            return 1
        }

        @JvmStatic
        fun returnTwo(): Int {
            return 2
        }
        /**
         * Set through returnOne and returnTwo, so stepSize starts at 1 and modulus at 2.
         */
        @JvmField
        var stepSize:Int = returnOne()
        @JvmField
        var modulus:Int = returnTwo()
        @JvmField
        var remainderTarget:Int = 0

        @JvmStatic
        fun returnSeventyFive(): Int {
            return 75
        }
        @JvmField
        var guardState:Int = 8

    }


}
