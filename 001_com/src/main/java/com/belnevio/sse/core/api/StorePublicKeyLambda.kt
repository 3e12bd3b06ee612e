package com.belnevio.sse.core.api

import com.belnevio.sse.core.storage.ISecureStorage
import com.belnevio.sse.models.ServerKeys
import kotlinx.coroutines.CoroutineScope
/** Stores the server's signing public key as plain text in secure storage. */
internal class StorePublicKeyLambda(
    private val storage: ISecureStorage,
    private val keys: ServerKeys
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the signing public key is written; no other ServerKeys field is stored here.
        storage.putPlainText("a_publicSDKToServerKey", keys.signingPubKey)
    }
}
