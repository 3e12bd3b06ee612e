package com.belnevio.auth.webauthn

import com.belnevio.auth.api.BytesAsBase64Serializer
import java.util.Base64
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

// The WebAuthn structures the FIDO server and the SDK exchange, as the server encodes them: byte
// strings as URL-safe Base64.

/** A named party of a credential: the relying party or the user. */
interface PublicKeyCredentialEntity {
    val name: String
}

@Serializable
class PublicKeyCredentialUserEntity(
    override val name: String,
    @Serializable(with = BytesAsBase64Serializer::class) val id: ByteArray,
    val displayName: String,
) : PublicKeyCredentialEntity

/** What an authenticator answers, signed over the client data. */
interface AuthenticatorResponse {
    val clientDataJSON: ByteArray
}

@Serializable
class AuthenticatorAttestationResponse(
    @Serializable(with = BytesAsBase64Serializer::class) override val clientDataJSON: ByteArray,
    @Serializable(with = BytesAsBase64Serializer::class) val attestationObject: ByteArray,
) : AuthenticatorResponse

@Serializable
class AuthenticatorAssertionResponse(
    @Serializable(with = BytesAsBase64Serializer::class) override val clientDataJSON: ByteArray,
    @Serializable(with = BytesAsBase64Serializer::class) val authenticatorData: ByteArray,
    @Serializable(with = BytesAsBase64Serializer::class) val signature: ByteArray,
    @Serializable(with = BytesAsBase64Serializer::class) val userHandle: ByteArray,
) : AuthenticatorResponse

/** A credential, as sent back to the server after the authenticator answered. */
interface PublicKeyCredential {
    val id: String
    val type: String
    val conditionalMediationAvailable: Boolean?
    val getClientExtensionResults: JsonObject?
    val response: AuthenticatorResponse
    val rawId: ByteArray
}

@Serializable
class PublicKeyCredentialForAttestation(
    @SerialName("id") override val id: String,
    @SerialName("type") override val type: String,
    @SerialName("conditionalMediationAvailable") override val conditionalMediationAvailable: Boolean? = false,
    @SerialName("getClientExtensionResults") override val getClientExtensionResults: JsonObject?,
    @SerialName("response") override val response: AuthenticatorAttestationResponse,
) : PublicKeyCredential {
    override val rawId: ByteArray by lazy { Base64.getUrlDecoder().decode(id) }
}

/** A credential type and its COSE algorithm id. */
@Serializable
class PublicKeyCredentialParameters(val type: String, val alg: Int)

@Serializable
class PublicKeyCredentialCreationOptions(
    val rp: PublicKeyCredentialRpEntity,
    val user: PublicKeyCredentialUserEntity,
    @Serializable(with = BytesAsBase64Serializer::class) val challenge: ByteArray,
    val pubKeyCredParams: List<PublicKeyCredentialParameters>,
    val timeout: Long? = null,
    val excludeCredentials: List<PublicKeyCredentialDescriptor>? = null,
    val authenticatorSelection: AuthenticatorSelectionCriteria? = null,
    val attestation: String? = null,
)

@Serializable
class PublicKeyCredentialRequestOptions(
    @Serializable(with = BytesAsBase64Serializer::class) val challenge: ByteArray,
    val timeout: Long? = null,
    val rpId: String? = null,
    val allowCredentials: List<PublicKeyCredentialDescriptor>? = null,
    val userVerification: String? = null,
)
