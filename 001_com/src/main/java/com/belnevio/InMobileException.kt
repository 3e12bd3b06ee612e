package com.belnevio

/**
 * Error reported by the SDK: a title, a code (method codes are prepended as the error travels up)
 * and a description.
 */
open class InMobileException(
    val title: String,
    errorCode: String,
    val description: String,
) : Exception(description) {

    var errorCode: String = errorCode
        private set

    /**
     * Prefixes [code] to [errorCode], separated by a space.
     */
    fun prependCode(code: String) {
        errorCode = "$code $errorCode"
    }

    override fun toString(): String = "InMobileException($title, $errorCode, $description)"
}

/** A missing or invalid argument. */
class InvalidParameterException(title: String, errorCode: String, description: String) :
    InMobileException(title, errorCode, description)

/** A feature the licence does not provision. */
class SDKLicenseException(title: String, errorCode: String, description: String) :
    InMobileException(title, errorCode, description)

/** A call that needs a registered device. */
class SdkNotRegisteredException(title: String, errorCode: String, description: String) :
    InMobileException(title, errorCode, description)

/** The biometric prompt ended with an error. */
class BiometricAuthException(val biometricErrorCode: Int, val biometricErrorString: CharSequence) :
    InMobileException("BIOMETRIC_AUTHENTICATION_ERROR", biometricErrorCode.toString(), biometricErrorString.toString())

/**
 * Throws an [InMobileException].
 */
fun errorIM(tag: String, code: String, why: String): Nothing =
    throw InMobileException(tag, code, why)
