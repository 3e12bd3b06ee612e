/*
 * Fingerprints the stored SDK-to-server public key: its Base64 text is decoded, hashed with
 * SHA-256 and returned as hex.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.ext.base64Decode
import com.belnevio.sse.ext.sha256
import com.belnevio.sse.ext.toHex
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda: hex-encoded SHA-256 of the stored public SDK-to-server key.
 */
internal class ServerKeyHashLambda(private val core: IMMECore) {
    suspend fun invoke(scope: CoroutineScope): String {
        // Throws NullPointerException when storage holds no value under this name.
        val key64 = core.storage.getPlainText("a_publicSDKToServerKey")!!
        return key64.base64Decode().sha256().toHex()
    }
}
