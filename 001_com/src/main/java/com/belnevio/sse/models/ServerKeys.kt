package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/**
 * The server keys message: the server's signing and encryption public keys (X.509, Base64) and the
 * vendor's signature over them.
 */
data class ServerKeys(
    @SerializedName("signingPubKey") val signingPubKey: String,
    @SerializedName("encryptionPubKey") val encryptionPubKey: String,
    @SerializedName("signature") val signature: String,
)
