/*
 * Holds the FIDO error-code strings and the factory methods that build InMobileException values
 * for each kind of failure. Each factory uses one string as both errorCode and title. Only
 * googleClientError returns the InMobileFidoClientException subclass, which keeps the Google error
 * code.
 */
package com.belnevio.auth

import com.google.android.gms.fido.fido2.api.common.ErrorCode
import com.belnevio.InMobileException

internal object InMobileFidoException {
    const val FIDO_CLIENT_INVALID = "FIDO_CLIENT_INVALID"
    const val FIDO_SERVER_ERROR = "FIDO_SERVER_ERROR"
    const val FIDO_INMOBILE_ILLEGAL_STATE = "FIDO_INMOBILE_ILLEGAL_STATE"
    const val FIDO_CLIENT_ERROR = "FIDO_CLIENT_ERROR"

    /**
     * Uses a literal INVALID_ARGUMENT code rather than one of this object's constants.
     */
    fun illegalArgument(description: String): InMobileException {
        return InMobileException(
            errorCode = "INVALID_ARGUMENT",
            title = "INVALID_ARGUMENT",
            description = description,
        )
    }

    fun illegalState(description: String): InMobileException {
        return InMobileException(
            errorCode = FIDO_INMOBILE_ILLEGAL_STATE,
            title = FIDO_INMOBILE_ILLEGAL_STATE,
            description = description,
        )
    }

    fun googleClientInvalidResponse(cause: String): InMobileException {
        return InMobileException(
            errorCode = FIDO_CLIENT_INVALID,
            title = FIDO_CLIENT_INVALID,
            description = cause,
        )
    }

    fun googleClientError(gmsErrorCode: ErrorCode, clientErrorMessage: String?): InMobileException {
        return InMobileFidoClientException(gmsErrorCode, clientErrorMessage)
    }

    fun serverError(description: String): InMobileException {
        return InMobileException(
            errorCode = FIDO_SERVER_ERROR,
            title = FIDO_SERVER_ERROR,
            description = description,
        )
    }

    /**
     * Adds the throwable's message after a colon: "Login failed" with an IOException saying
     * "timeout" gives "Login failed: timeout". A null message becomes "Unspecified error".
     */
    fun serverError(description: String, thrownError: Throwable): InMobileException {
        return serverError("$description: ${thrownError.message ?: "Unspecified error"}")
    }
}
