/*
 * Fingerprints the stored public key: reads its Base64 text from the core's SecurePreferencesImpl,
 * decodes it to bytes, hashes them with SHA-256 and returns the digest as hex.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.ext.base64Decode
import com.belnevio.sse.ext.sha256
import com.belnevio.sse.ext.toHex
import kotlinx.coroutines.CoroutineScope

internal class PublicKeyHashCoroutine(private val core: OpaqueObjectCore) {
    suspend fun CoroutineScope.invoke(): String {
        val guard0 = constantTwelve()
        val firstPhase = (constantOne() + guard0) * guard0 % constantTwo()
        val storage: SecurePreferencesImpl = core.storage
        // The !! throws NullPointerException when nothing is stored under this name, so the key
        // must be saved before this runs.
        val publicKey = storage.getPlainText("a_publicSDKToServerKey")!!
        return publicKey.base64Decode().sha256().toHex()
    }

    @Suppress("NOTHING_TO_INLINE") private inline fun constantOne() = 1
    @Suppress("NOTHING_TO_INLINE") private inline fun constantTwo() = 2
    @Suppress("NOTHING_TO_INLINE") private inline fun constantTwelve() = 12
}
