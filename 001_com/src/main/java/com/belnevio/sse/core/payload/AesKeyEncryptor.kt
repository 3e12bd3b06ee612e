package com.belnevio.sse.core.payload

import com.belnevio.sse.ext.base64Encode
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
/**
 * The cast throws ClassCastException if keySource yields anything other than a ByteArray, so
 * encryption never starts.
 */
internal class AesKeyEncryptor(
    private val core: OpaqueObjectCore,
    private val keySource: Deferred<*>,
    private val aesKey: SecretKey,
) {
    // Waits for the bytes from keySource, RSA-encrypts them together with the AES key and returns Base64.
    suspend operator fun invoke(scope: CoroutineScope): String =
        core.crypto.encryptRsa(keySource.await() as ByteArray, aesKey.encoded).base64Encode()
}
