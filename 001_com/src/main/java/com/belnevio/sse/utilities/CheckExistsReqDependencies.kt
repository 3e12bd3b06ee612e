package com.belnevio.sse.utilities

import com.belnevio.InMobileException

/**
 * Checks that the libraries the SDK is built on are in the app.
 */
internal object CheckExistsReqDependencies {
    private val required = listOf(
        "kotlinx.coroutines.CoroutineScope",
        "kotlinx.serialization.json.Json",
        "com.google.gson.Gson",
        "okhttp3.OkHttpClient",
        "androidx.biometric.BiometricPrompt",
    )

    fun checkSDKDependencies() {
        required.forEach { name ->
            try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                throw InMobileException("MISSING_DEPENDENCY", "1109", "Required library missing: $name")
            }
        }
    }
}
