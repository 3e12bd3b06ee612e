/*
 * Holds WebAuthn authenticator selection options for kotlinx serialization, with defaults for
 * omitted fields.
 */
package com.belnevio.auth.webauthn

import kotlinx.serialization.Serializable

/**
 * requireResidentKey defaults to true only when residentKey is "required", so a null residentKey
 * gives false.
 */
@Serializable
class AuthenticatorSelectionCriteria(
    val authenticatorAttachment: String?,
    val residentKey: String? = null,
    val requireResidentKey: Boolean = residentKey == "required",
    val userVerification: String? = "preferred"
)
