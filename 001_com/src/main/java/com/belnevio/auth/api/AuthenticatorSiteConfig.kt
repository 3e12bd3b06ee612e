/*
 * Holds one site's registration and authentication URLs and relying-party domain.
 */
package com.belnevio.auth.api

class AuthenticatorSiteConfig(
    val registrationURL: String,
    val authenticationURL: String,
    val relyingPartyDomain: String,
)
