/*
 * Lazily builds an error message naming the runtime class of a FIDO2 response, as a () -> String
 * supplier.
 */
package com.belnevio.auth

import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse

internal class FidoResponseTypeErrorLambda(
    private val response: AuthenticatorResponse
) : () -> String {
    override fun invoke(): String {
        return buildMessage()
    }

    private fun buildMessage(): String {
        // A null qualifiedName, as for anonymous or local classes, appears as the text null.
        return "Unexpected FIDO2 response type: " + response.javaClass.kotlin.qualifiedName
    }
}
