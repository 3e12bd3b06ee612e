package com.belnevio.sse.core.api

import androidx.biometric.h_2
import androidx.biometric.i_2
import kotlinx.coroutines.CoroutineScope
class PromptInfoCheckLambda(
    private val promptInfo: i_2,
    promptCallback: h_2?
) {

    // Always fails: the prompt info is never handed on.
    suspend operator fun invoke(scope: CoroutineScope) {
        throw IllegalArgumentException("PromptInfo cannot be null.")
    }
}
