package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * The signature over a payload's header.
 */
data class PayloadIntegrity(
    @SerializedName("signature")
    val signature: String,
)
