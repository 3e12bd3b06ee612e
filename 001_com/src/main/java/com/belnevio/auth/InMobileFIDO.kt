package com.belnevio.auth

import com.belnevio.InMobileException

/**
 * Passkey registration and authentication against the customer's FIDO server.
 */
interface InMobileFIDO {
    /** Receives the outcome of each registration and authentication. */
    interface Callback {
        fun registrationDidSucceed(userAccountId: ByteArray, username: String)

        fun registrationDidFail(exception: InMobileException)

        fun authenticationDidSucceed(userAccountId: ByteArray, username: String)

        fun authenticationDidFail(exception: InMobileException)
    }

    @Throws(InMobileException::class)
    fun setup()

    fun startAuthentication(requestBytes: ByteArray?)

    fun startRegistration(userAccountId: ByteArray, username: String, displayName: String)
}
