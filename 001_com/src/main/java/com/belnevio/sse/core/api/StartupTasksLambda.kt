/*
 * Saves the app's identifiers and the server public key to secure storage as plain text, and makes
 * sure an SDK RSA key pair exists. Each step runs as its own coroutine in the caller's scope, so
 * the writes happen in no set order. awaitAll suspends until every task finishes and fails if any
 * task fails.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.storage.ISecureStorage
import com.belnevio.sse.models.ServerKeys
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope

// Runs the startup writes concurrently and waits for all of them to finish.
private suspend fun CoroutineScope.StartupTasksLambda(
    storage: ISecureStorage,
    appGroupId: String,
    sharedPrefsKey: String,
    packageName: String,
    keys: ServerKeys
): List<Unit> {
    return listOf(
            async {
                storage.putPlainText(Keys.SHARED_GROUP_IDENTIFIER, appGroupId)
            },
            async {
                storage.putPlainText(Keys.SHARED_PREFS_GROUP_IDENTIFIER, sharedPrefsKey)
            },
            async {
                storage.putPlainText(Keys.BUNDLE_ID, packageName)
            },
            async {
                storage.putPlainText(Keys.PUBLIC_KEY, keys.encryptionPubKey)
            },
            async {
                storage.putPlainText("a_publicVerificationKey", keys.encryptionPubKey)
            },
            async {
                // The check and the generation run in one task, so within a call the pair is only
                // generated when the alias is absent.
                val aliasExists = MMECore.getInstance().crypto.keyAliasExists("SDK_RSA_KEYS")

                // Generate the SDK key pair only when it is not stored yet
                if (!aliasExists) {
                    MMECore.getInstance().crypto.generateRsaKeyPair("SDK_RSA_KEYS")
                }
            }
    ).awaitAll()
}
