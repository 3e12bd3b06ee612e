/*
 * Carries an authentication challenge reply: optional account id and WebAuthn request options,
 * plus a required server response.
 */
package com.belnevio.auth.api

import com.belnevio.auth.webauthn.PublicKeyCredentialRequestOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("afa_authentication_challenge_response")
data class AFAAuthenticationChallengeResponse(
    val data: Data
) : AFAResponse {
    /**
     * Fields with null defaults may be absent from input; decoding fails without serverResponse.
     */
    @Serializable
    class Data(
        val userAccountId: String? = null,
        val getCredOptions: PublicKeyCredentialRequestOptions? = null,
        val serverResponse: ServerResponse
    )
}
