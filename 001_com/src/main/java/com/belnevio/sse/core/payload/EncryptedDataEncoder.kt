/*
 * Produces the Base64 text of the ciphertext held in one AES encryption result, recomputed from
 * those bytes on every invoke call.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.crypto.AesEncryptionResult
import com.belnevio.sse.ext.base64Encode
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda: base-64 encoded encrypted data.
 */
class EncryptedDataEncoder(private val result: AesEncryptionResult) {
    suspend fun invoke(scope: CoroutineScope): String =
        result.encryptedData.base64Encode()
}
