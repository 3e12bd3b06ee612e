/*
 * Hashes the given bytes with SHA-256 and returns the digest Base64-encoded; nothing is computed
 * until the instance is invoked.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.ext.base64Encode
import com.belnevio.sse.ext.sha256
import kotlinx.coroutines.CoroutineScope
internal class Sha256Base64Coroutine(
    private val bytes: ByteArray
){
    suspend operator fun invoke(scope: CoroutineScope): String {
        val sha256 = bytes.sha256()
        return sha256.base64Encode()
    }
}
