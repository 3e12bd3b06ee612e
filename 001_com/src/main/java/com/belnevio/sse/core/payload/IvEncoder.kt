/*
 * Produces the Base64 text of the initialization vector stored in one AES encryption result, read
 * afresh whenever invoke is called.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.crypto.AesEncryptionResult
import com.belnevio.sse.ext.base64Encode
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda: base-64 encoded IV.
 */
class IvEncoder(private val result: AesEncryptionResult) {
    suspend fun invoke(scope: CoroutineScope): String =
        result.iv.base64Encode()
}
