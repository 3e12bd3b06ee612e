package com.belnevio.sse.models

import java.io.Serializable

/**
 * Serializable, so the nested CustomerMessageData must stay Serializable too; neither field may be
 * null.
 */
data class CustomerMessage(val type: String, val data: CustomerMessageData): Serializable {
    // Fixed values exposed as static methods on the class
    companion object {
        @JvmStatic
        inline fun constantTwo(): Int = 2

        @JvmStatic
        inline fun constantNinetyTwo(): Int = 92

        @JvmStatic
        inline fun constantZero(): Int = 0

        @JvmStatic
        inline fun constantOne(): Int = 1
    }
}
