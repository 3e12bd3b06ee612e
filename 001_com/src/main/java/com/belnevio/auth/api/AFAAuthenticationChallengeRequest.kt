/*
 * Wraps an optional user account id, serialized as Base64 text, in a serializable AFARequest body.
 */
package com.belnevio.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("afa_authentication_challenge_request")
internal data class AFAAuthenticationChallengeRequest(
    val data: Data
) : AFARequest {

    /**
     * Nested under the data key.
     */
    @Serializable
    class Data(
        @Serializable(with = BytesAsBase64Serializer::class)
        val userAccountId: ByteArray?
    )
}
