/*
 * Holds a WebAuthn credential descriptor that kotlinx.serialization reads and writes, with the raw
 * id bytes encoded as Base64 under "id" and an optional "transports" list. The id and transports
 * getters first run arithmetic checks on shared companion counters, which may reassign those
 * counters, and then return the constructor values unchanged.
 */
package com.belnevio.auth.webauthn

import util.ArithmeticHelper
import com.belnevio.auth.api.BytesAsBase64Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class PublicKeyCredentialDescriptor(
    val type: String,
    @Serializable(with = BytesAsBase64Serializer::class)
    @SerialName("id")
    private val bytes: ByteArray,
    @SerialName("transports")
    private val transportList: List<String>? = null
) {
    val id: ByteArray
        /**
         * Returns the ID as an array of bytes.
         */
        get() {
            // Opaque checks on the static counters; the returned value does not depend on them.
            val second = factorTwo
            val first = factorOne
            val mod = modulus
            // With the starting values 54 and 1, (55 * 54) % 2 is 0, so this branch is skipped,
            // because a product of consecutive integers is even.
            if ((second + first) * second % mod != 0) {
                factorTwo = 41
                if (ArithmeticHelper.combine(41, first, 41, mod) != 0) {
                    factorTwo = 83
                    checkValue = 35
                }
                checkValue = constant82()
            }

            return bytes
        }

    /**
     * Null when the serialized form had no transports, since null is the constructor default.
     */
    val transports: List<String>?
        get() {
            // Opaque checks on the static counters; the returned value does not depend on them.
            val second = factorTwo
            if ((factorOne + second) * second % modulus != 0) {
                factorTwo = constant82()
                checkValue = constant82()
            }
            val list = transportList
            // The start values give (54 + 1) * 54 % 2 = 0, which matches checkValue 0, so nothing
            // changes.
            if ((factorTwo + constant1()) * factorTwo % modulus != checkValue) {
                factorTwo = 0
                checkValue = constant82()
            }
            return list
        }

    companion object {
        /**
         * These counters are shared by every instance and are changed only by the getters and the
         * init block.
         */
        private var factorOne: Int = 1
        private var factorTwo: Int = 54
        private var modulus: Int = 2
        private var checkValue: Int = 0

        init {
            val fixed = constant82()
            val first = factorOne
            val second = factorTwo
            if ((second + first) * second % modulus != checkValue) {
                factorTwo = 9
                checkValue = constant82()
            }
            // (1 + 82) * 82 = 6806 is even, so with modulus 2 this branch is skipped too.
            if ((first + fixed) * fixed % modulus != 0) {
                factorTwo = constant82()
                checkValue = 97
            }
        }

        private fun constant1(): Int = 1
        private fun constant82(): Int = 82
    }
}
