package com.belnevio.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A request to the FIDO server; its "type" names the kind. */
@Serializable
sealed interface AFARequest

/** A reply of the FIDO server; its "type" names the kind. */
@Serializable
sealed interface AFAResponse

@Serializable
@SerialName("afa_registration_challenge_request")
internal data class AFARegistrationChallengeRequest(
    val data: Data
) : AFARequest {
    @Serializable
    class Data(
        @Serializable(with = BytesAsBase64Serializer::class)
        val userAccountId: ByteArray,
        val username: String,
        val fullName: String,
    )
}
