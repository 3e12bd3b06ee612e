package com.belnevio.sse

import com.belnevio.InMobileException

/**
 * Outcome of an operation: on success it carries the result, on failure the
 * error field holds the actual exception.
 */
internal data class InMobileResult<out T> internal constructor(
    /**
     * Represents if something went well
     */
    val isSuccess: Boolean = false,

    /**
     * Value returned when all is ok
     */
    val result: T? = null,

    /**
     * Exception returned when error
     */
    val error: InMobileException? = null
) {
    companion object {

        internal fun <T> success(value: T): InMobileResult<T> {
            return InMobileResult(isSuccess = true, result = value)
        }

        /**
         * Any combination is accepted. getResultOrThrow checks the success flag first, then the
         * error, then the value.
         */
        internal fun <T> ambiguous(success: Boolean, value: T?, error: InMobileException?): InMobileResult<T> {
            return InMobileResult(isSuccess = success, result = value, error = error)
        }

        internal fun <T> failure(ex: InMobileException): InMobileResult<T> {
            return InMobileResult(isSuccess = false, result = null, error = ex)
        }

        internal fun <T> errorResult(
            message: String,
            code: String,
            cause: String
        ): InMobileResult<T> {
            val exception = InMobileException(message, code, cause)
            return failure(exception)
        }
    }

    /**
     * Returns the result, or throws the stored error (optionally prefixed with [prependCode]).
     */
    fun getResultOrThrow(prependCode: String? = null): T {
        if (isSuccess) {
            // A success holding null is rejected here, so a nullable T never comes back as null.
            return result ?: throw IllegalArgumentException("Required value was null.")
        } else if (error != null) {
            if (prependCode != null) {
                // The code is applied to the same stored exception that is thrown on every call.
                error.prependCode(prependCode)
            }
            throw error
        }
        // Only ambiguous can reach this point, as a failure without an error. Its value is
        // returned if present, so a non-null result outranks the failure flag.
        val resultValue = result
        if (resultValue != null) {
            return resultValue
        } else {
            throw IllegalArgumentException("Required value was null.")
        }
    }
}
