/*
 * Models a server reply as error details plus a status string.
 */
package com.belnevio.auth.api

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class ServerResponse(
    val serverErrors: ServerErrorsResponse, val status: String
)
