/*
 * Records one biometric attempt (creation time, method, outcome) and writes it as a short-keyed
 * JSON object; the deprecated setters may change method or outcome before serializing.
 */
package com.belnevio.uba

import android.util.JsonWriter
import java.io.IOException

class BiometricPayload(
    biometricType: UbaBiometricType = UbaBiometricType.OTHER,
    didSucceed: Boolean
) : Payload() {

    /**
     * Fixed when the object is built, so serializing later still reports creation time.
     */
    val timestamp: Long = System.currentTimeMillis()
    var biometricType: UbaBiometricType = UbaBiometricType.OTHER
        get() = field
    var didSucceed: Boolean = false
        get() = field

    init {
        this.biometricType = biometricType
        this.didSucceed = didSucceed
    }

    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("t").value(timestamp)
        // Writes the enum's type value under key "m".
        writer.name("m").value(biometricType.type)
        writer.name("s").value(didSucceed)
        writer.endObject()
    }

    @Deprecated("Use the primary constructor instead")
    fun withBiometricType(biometricType: UbaBiometricType): BiometricPayload {
        // Changes this same instance and returns it, so calls can be chained.
        this.biometricType = biometricType
        return this
    }

    @Deprecated("Use the primary constructor instead")
    fun withSuccessState(didSucceed: Boolean): BiometricPayload {
        this.didSucceed = didSucceed
        return this
    }
}
