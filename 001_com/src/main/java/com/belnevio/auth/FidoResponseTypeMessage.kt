/*
 * Supplies, on each call, a message naming the concrete class of the wrapped
 * AuthenticatorResponse.
 */
package com.belnevio.auth

import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse

internal class FidoResponseTypeMessage(
    private val response: AuthenticatorResponse
) : () -> String {
    override fun invoke(): String {
        return buildMessage()
    }

    private fun buildMessage(): String {
        // String concatenation turns a null qualifiedName, such as for an anonymous class, into
        // null.
        return "Unexpected FIDO2 response type: " + response.javaClass.kotlin.qualifiedName
    }
}
