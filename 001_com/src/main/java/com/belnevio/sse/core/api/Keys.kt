package com.belnevio.sse.core.api

/**
 * Plain-text storage keys of the app's identity and the server's public key.
 */
internal object Keys {
    const val SHARED_GROUP_IDENTIFIER = "a_sharedGroupIdentifier"
    const val SHARED_PREFS_GROUP_IDENTIFIER = "a_sharedPrefsGroupIdentifier"
    const val BUNDLE_ID = "a_bundleId"
    const val PUBLIC_KEY = "a_publicKey"
}
