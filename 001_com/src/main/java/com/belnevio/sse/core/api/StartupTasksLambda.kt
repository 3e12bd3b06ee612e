package com.belnevio.sse.core.api

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.storage.ISecureStorage
import com.belnevio.sse.models.ServerKeys
import sd.d_2
import sd.g_2
import kotlinx.coroutines.CoroutineScope

// Runs the startup writes concurrently and waits for all of them to finish.
private suspend fun com.belnevio.sse.core.api.StartupTasksLambda(
    storage: ISecureStorage,
    appGroupId: String,
    sharedPrefsKey: String,
    packageName: String,
    keys: ServerKeys
): List<Unit> {
    return d_2.a(
        listOf(
            g_2.a(this, null, {
                storage.putPlainText(Keys.SHARED_GROUP_IDENTIFIER, appGroupId)
            }, 3),
            g_2.a(this, null, {
                storage.putPlainText(Keys.SHARED_PREFS_GROUP_IDENTIFIER, sharedPrefsKey)
            }, 3),
            g_2.a(this, null, {
                storage.putPlainText(Keys.BUNDLE_ID, packageName)
            }, 3),
            g_2.a(this, null, {
                // PUBLIC_KEY holds the server's encryption key from keys, not the SDK pair
                // generated below.
                storage.putPlainText(Keys.PUBLIC_KEY, keys.encryptionPubKey)
            }, 3),
            g_2.a(this, null, {
                storage.putPlainText("a_publicVerificationKey", keys.encryptionPubKey)
            }, 3),
            g_2.a(this, null, {
                // The same "SDK_RSA_KEYS" alias is used in the check and in the generation below;
                // if the two differed, the check would never find the generated pair and a new one
                // would be made on every startup.
                val aliasExists = MMECore.getInstance().crypto.keyAliasExists("SDK_RSA_KEYS")

                // Generate the SDK key pair only when it is not stored yet
                if (!aliasExists) {
                    MMECore.getInstance().crypto.generateRsaKeyPair("SDK_RSA_KEYS")
                }
            }, 3)
        )
    )
}
