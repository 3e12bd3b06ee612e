package com.belnevio.sse.core.crypto

import com.belnevio.sse.models.PayloadHeader
import com.belnevio.sse.models.PayloadIntegrity
import java.security.PrivateKey
import javax.crypto.SecretKey

/**
 * The SDK's keys and cryptography: keys kept under aliases, AES for stored values and payload
 * bodies, RSA for key wrapping and signatures.
 */
internal interface ICrypto {
    fun keyAliasExists(alias: String): Boolean

    /** Returns the RSA key pair under [alias], making it first when there is none. */
    fun generateRsaKeyPair(alias: String): RsaKeyPair

    /** Makes the AES key under [alias] when there is none. */
    fun generateAesKey(alias: String)

    fun destroyKey(alias: String)

    /** Encrypts [data] with the AES key under [alias]; the IV leads the result. */
    fun encryptAes(alias: String, data: ByteArray): ByteArray

    fun decryptAes(alias: String, data: ByteArray): ByteArray

    /** Encrypts [data] with a new AES key. */
    fun encryptAes(data: ByteArray): AesEncryptionResult

    fun decryptAes(secretKey: SecretKey, iv: ByteArray, data: ByteArray): ByteArray

    /** Encrypts [data] for the X.509 public key [publicKey]. */
    fun encryptRsa(publicKey: ByteArray, data: ByteArray): ByteArray

    fun decryptRsa(key: PrivateKey, data: ByteArray): ByteArray

    fun signWithRsa(key: PrivateKey, data: ByteArray): ByteArray

    /** Checks [signature] over [data] with the X.509 public key [publicKey]. */
    fun verifySignature(publicKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean

    fun verifyOpaqueObjectSignature(publicKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean

    /**
     * Builds the header of an outgoing payload whose body [encrypted] holds: the body's key wrapped
     * for the server, its IV, the body digest [bodyMd] and the device's signing key.
     */
    fun generateHeader(encrypted: AesEncryptionResult, bodyMd: String, gzip: Boolean): PayloadHeader

    /** Signs the serialized header with the device key. */
    fun generateIntegrity(header: ByteArray): PayloadIntegrity
}
