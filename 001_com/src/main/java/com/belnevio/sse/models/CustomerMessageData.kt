/*
 * Carries one message payload: a content type string, a ConfirmationData value and a priority that
 * may be null. Its Serializable mark holds only if ConfirmationData is serializable too.
 */
package com.belnevio.sse.models

import java.io.Serializable

data class CustomerMessageData(val contentType: String, val data: ConfirmationData, val priority: String?): Serializable {
    // Fixed values exposed as static methods on the class
    companion object {

        @JvmStatic
        inline fun constantZero(): Int = 0

        @JvmStatic
        inline fun constantTwo(): Int = 2

        @JvmStatic
        inline fun constantFortyTwo(): Int = 42

        @JvmStatic
        inline fun constantOne(): Int = 1
    }
}
