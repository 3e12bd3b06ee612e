/*
 * Serializable PublicKeyCredentialEntity with an overridden name and a nullable id, open to
 * subclassing.
 */
package com.belnevio.auth.webauthn

import kotlinx.serialization.Serializable

@Serializable
open class PublicKeyCredentialRpEntity(
        override val name: String,
        val id: String?
) : PublicKeyCredentialEntity
