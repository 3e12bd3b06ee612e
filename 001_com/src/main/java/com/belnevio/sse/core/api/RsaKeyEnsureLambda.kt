/*
 * Ensures an RSA key pair exists under the SDK_RSA_KEYS alias, generating one only when it is
 * missing.
 */
package com.belnevio.sse.core.api
import kotlinx.coroutines.CoroutineScope

internal class RsaKeyEnsureLambda(private val apiCore: ApiCore) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (!apiCore.crypto.keyAliasExists("SDK_RSA_KEYS")) {
            apiCore.crypto.generateRsaKeyPair("SDK_RSA_KEYS")
        }
    }
}
