package com.belnevio.sse.core.api

import k7.B_2

class RsaKeyEnsureLambda(private val apiCore: ApiCore) {

    suspend operator fun invoke(scope: B_2) {
        // Generates only when the alias is absent, so an existing pair is kept.
        if (!apiCore.crypto.keyAliasExists("SDK_RSA_KEYS")) {
            apiCore.crypto.generateRsaKeyPair("SDK_RSA_KEYS")
        }
    }
}
