package com.belnevio.sse

import androidx.biometric.BiometricPrompt
import com.belnevio.BiometricAuthException
import k7.q_2
import k7.r_2
import k7.t_2

// Resumes the waiting continuation with the outcome of the biometric prompt.
class BiometricAuthCallback(
	private val continuation: q_2
) : BiometricPrompt.AuthenticationCallback() {
	/**
	 * Errors resume the continuation with a BiometricAuthException carrying the prompt's code and
	 * text, wrapped in t_2.
	 */
	override fun onAuthenticationError(
		errorCode: Int,
		errString: CharSequence
	) {
		super.onAuthenticationError(errorCode, errString)
		(continuation as r_2).I(
			t_2(BiometricAuthException(errorCode, errString), false)
		)
	}

	/**
	 * Success resumes it with the raw prompt result.
	 */
	override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
		super.onAuthenticationSucceeded(result)
		(continuation as r_2).I(result)
	}
}
