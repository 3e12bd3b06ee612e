package com.belnevio.sse

import androidx.biometric.BiometricPrompt
import com.belnevio.BiometricAuthException
import kotlinx.coroutines.CompletableDeferred

// Completes the waiting deferred with the outcome of the biometric prompt.
class BiometricAuthCallback(
	private val continuation: CompletableDeferred<BiometricPrompt.AuthenticationResult>
) : BiometricPrompt.AuthenticationCallback() {
	/**
	 * Errors complete the deferred with a BiometricAuthException carrying the prompt's code and
	 * text.
	 */
	override fun onAuthenticationError(
		errorCode: Int,
		errString: CharSequence
	) {
		super.onAuthenticationError(errorCode, errString)
		continuation.completeExceptionally(
			BiometricAuthException(errorCode, errString)
		)
	}

	/**
	 * Success completes it with the raw prompt result.
	 */
	override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
		super.onAuthenticationSucceeded(result)
		continuation.complete(result)
	}
}
