package com.belnevio.sse.core.payload

import com.belnevio.sse.ext.base64Decode

/**
 * Reads the stored public verification key and decodes it from Base64.
 */
internal suspend fun OpaqueObjectCore.VerificationKeyLoader(): ByteArray {
    // Throws NullPointerException when no key is stored under this name; there is no fallback.
    return storage.getPlainText("a_publicVerificationKey")!!.base64Decode()
}
