/*
 * Describes an AFA result message whose "afa_result_response" serial name selects it when decoding
 * polymorphic AFAResponse values.
 */
package com.belnevio.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("ArrayInDataClass")
@Serializable
@SerialName("afa_result_response")
data class AFAResultResponse(
    val data: Data,
): AFAResponse {
    /**
     * Missing userAccountId or username fields decode as null through their defaults.
     */
    @Serializable
    class Data(
        val serverResponse: ServerResponse,
        @Serializable(BytesAsBase64Serializer::class)
        val userAccountId: ByteArray? = null,
        val username: String? = null,
    )
}
