/*
 * Wraps a Google FIDO2 client ErrorCode and an optional client message as an InMobileException
 * whose error code and title are both FIDO_CLIENT_ERROR. The description quotes the client message
 * when one is given and falls back to a generic text otherwise. At construction the Google code is
 * also translated, through a private companion lookup, into a WebIDL DOMException-style error
 * name, so callers can report the failure in web terms.
 */
package com.belnevio.auth

import com.google.android.gms.fido.fido2.api.common.ErrorCode
import com.belnevio.InMobileException

class InMobileFidoClientException(
    val gmsErrorCode: ErrorCode,
    val clientErrorMessage: String?,
) : InMobileException(
    errorCode = InMobileFidoException.FIDO_CLIENT_ERROR,
    title = InMobileFidoException.FIDO_CLIENT_ERROR,
    description = if (clientErrorMessage != null) {
        "Google's FIDO client encountered an error: $clientErrorMessage"
    } else {
        "Google's FIDO client returned an unexpected result"
    },
) {
    // Computed once when the exception is built; it is null only for ATTESTATION_NOT_PRIVATE_ERR,
    // which has no matching name here.
    val webIdlErrorName: String? = dereferenceGoogleErrorCodeToWebIDLErrorName(gmsErrorCode)

    companion object {
        private const val NOT_ALLOWED = "NotAllowedError"
        private const val TIMEOUT = "TimeoutError"
        private const val UNKNOWN = "UnknownError"
        private const val ENCODING = "EncodingError"
        private const val CONSTRAINT = "ConstraintError"
        private const val DATA = "DataError"
        private const val NETWORK = "NetworkError"
        private const val ABORT = "AbortError"
        private const val NOT_SUPPORTED = "NotSupportedError"
        private const val INVALID_STATE = "InvalidStateError"
        private const val SECURITY = "SecurityError"

        private fun dereferenceGoogleErrorCodeToWebIDLErrorName(code: ErrorCode): String? {
            // Used as an expression with no else branch, so the compiler requires every ErrorCode
            // entry to be listed.
            return when (code) {
                ErrorCode.NOT_ALLOWED_ERR -> NOT_ALLOWED
                ErrorCode.DATA_ERR -> DATA
                ErrorCode.CONSTRAINT_ERR -> CONSTRAINT
                ErrorCode.ENCODING_ERR -> ENCODING
                ErrorCode.UNKNOWN_ERR -> UNKNOWN
                ErrorCode.TIMEOUT_ERR -> TIMEOUT
                ErrorCode.ABORT_ERR -> ABORT
                ErrorCode.NETWORK_ERR -> NETWORK
                ErrorCode.SECURITY_ERR -> SECURITY
                ErrorCode.INVALID_STATE_ERR -> INVALID_STATE
                ErrorCode.NOT_SUPPORTED_ERR -> NOT_SUPPORTED
                ErrorCode.ATTESTATION_NOT_PRIVATE_ERR -> null
            }
        }
    }
}
