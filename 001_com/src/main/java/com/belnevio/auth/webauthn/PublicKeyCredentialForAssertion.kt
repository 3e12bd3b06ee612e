/*
 * Holds a WebAuthn assertion credential read from JSON by kotlinx.serialization, and derives rawId
 * by decoding the base64url id lazily on first access, then caches it.
 */
package com.belnevio.auth.webauthn

import java.util.Base64
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Public key credential carrying an authenticator assertion response.
 */
@Serializable
class PublicKeyCredentialForAssertion(
    @SerialName("id") override val id: String,
    @SerialName("type") override val type: String,
    @SerialName("conditionalMediationAvailable") override val conditionalMediationAvailable: Boolean? = false,
    @SerialName("getClientExtensionResults") override val getClientExtensionResults: JsonObject?,
    @SerialName("response") override val response: AuthenticatorAssertionResponse
) : PublicKeyCredential {

    // Raw credential id, decoded from the base64url-encoded id
    override val rawId: ByteArray by lazy {
        // The URL-safe decoder accepts ids without padding; a malformed id throws
        // IllegalArgumentException here, at first rawId access rather than during deserialization.
        val result = Base64.getUrlDecoder().decode(id)
        result
    }
}
