/*
 * Models a serializable registration-result request carrying a token, a user account id and an
 * attestation credential result.
 */
package com.belnevio.auth.api

import com.belnevio.auth.webauthn.PublicKeyCredentialForAttestation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This name identifies the class when it is serialized polymorphically as an AFARequest.
 */
@Serializable
@SerialName("afa_registration_result_request")
data class AFARegistrationResultRequest(
    val data: Data,
) : AFARequest {
    /**
     * userAccountId is a ByteArray, so it needs the custom serializer below.
     */
    @Serializable
    class Data(
        val afaToken: String,
        @Serializable(with = BytesAsBase64Serializer::class)
        val userAccountId: ByteArray,
        val createCredResult: PublicKeyCredentialForAttestation,
    )
}
