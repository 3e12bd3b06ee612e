package com.belnevio.sse.core.api

import androidx.biometric.BiometricPrompt
import kotlinx.coroutines.CoroutineScope
class PromptInfoCheckLambda(
    private val promptInfo: BiometricPrompt.PromptInfo,
    promptCallback: BiometricPrompt.AuthenticationCallback?
) {

    // Always fails: the prompt info is never handed on.
    suspend operator fun invoke(scope: CoroutineScope) {
        throw IllegalArgumentException("PromptInfo cannot be null.")
    }
}
