/*
 * Builds a kotlinx-serializable AFARequest that carries an AFA token, a user account id and a
 * WebAuthn assertion result, and names its type for polymorphic encoding.
 */
package com.belnevio.auth.api

import com.belnevio.auth.webauthn.PublicKeyCredentialForAssertion
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("afa_authentication_result_request")
data class AFAAuthenticationResultRequest(
    val data: Data
) : AFARequest {
    /**
     * The userAccountId bytes are written as Base64 text by BytesAsBase64Serializer.
     */
    @Serializable
    class Data constructor(
        val afaToken: String,
        @Serializable(with = BytesAsBase64Serializer::class) val userAccountId: ByteArray,
        val getCredResult: PublicKeyCredentialForAssertion
    )
}
