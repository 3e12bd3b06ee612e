package com.belnevio

import androidx.biometric.BiometricPrompt

/**
 * Receives the result of an asynchronous call: a value, or the error that stopped it.
 */
fun interface InMobileCallback<T> {
    fun onComplete(result: T?, error: InMobileException?)
}

fun interface InMobileRootLogCallback : InMobileCallback<RootLog>

fun interface InMobileMalwareLogCallback : InMobileCallback<MalwareLog>

fun interface InMobileByteArrayCallback : InMobileCallback<ByteArray>

/**
 * Receives the result of an MMEWrapper call.
 */
fun interface MMEWrapperCallback {
    fun onComplete(success: Boolean, result: Map<String, Any?>?, error: InMobileException?)
}

/**
 * Receives the outcome of the biometric prompt started by authenticate.
 */
abstract class DeviceAccessBiometricsCallback : BiometricPrompt.AuthenticationCallback()
