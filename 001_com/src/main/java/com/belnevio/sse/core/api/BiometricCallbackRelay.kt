/*
 * Wraps a BiometricPrompt callback so that, for error, failure and success, the outcome is first
 * recorded through BiometricUtil.storeAuthenticationResult and then passed unchanged to the
 * delegate.
 */
package com.belnevio.sse.core.api

import androidx.biometric.BiometricPrompt
import com.belnevio.sse.utilities.BiometricUtil

class BiometricCallbackRelay(private val delegate: BiometricPrompt.AuthenticationCallback) :
    BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Error codes are turned into a string by biometricErrorString, while failure and success
        // store fixed labels.
        BiometricUtil.storeAuthenticationResult(BiometricUtil.biometricErrorString(errorCode))
        delegate.onAuthenticationError(errorCode, errString)
    }

    override fun onAuthenticationFailed() {
        BiometricUtil.storeAuthenticationResult("AUTHENTICATION_FAILED")
        delegate.onAuthenticationFailed()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        BiometricUtil.storeAuthenticationResult("SUCCESS")
        delegate.onAuthenticationSucceeded(result)
    }
}
