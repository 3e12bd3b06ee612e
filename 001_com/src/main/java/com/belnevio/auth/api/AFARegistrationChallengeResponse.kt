/*
 * Serializable registration challenge response wrapping one Data payload: account id, optional
 * credential creation options and a server response.
 */
package com.belnevio.auth.api

import com.belnevio.auth.webauthn.PublicKeyCredentialCreationOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("afa_registration_challenge_response")
class AFARegistrationChallengeResponse(
    val data: Data
) : AFAResponse {

    @Serializable
    data class Data(
        val userAccountId: String,
        val createCredOptions: PublicKeyCredentialCreationOptions? = null,
        val serverResponse: ServerResponse
    )
}
