package com.belnevio.sse.core.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.belnevio.errorIM
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.ext.base64Decode
import com.belnevio.sse.ext.base64Encode
import com.belnevio.sse.ext.sha256
import com.belnevio.sse.models.HeaderData
import com.belnevio.sse.models.HeaderDataAntiReplay
import com.belnevio.sse.models.HeaderDataCrypto
import com.belnevio.sse.models.PayloadHeader
import com.belnevio.sse.models.PayloadIntegrity
import com.google.gson.Gson
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * [ICrypto] on the Android Keystore: the aliased keys never leave it.
 */
internal class SseKeystoreCryptoImpl : ICrypto {

    private val keyStore: KeyStore by lazy { KeyStore.getInstance(KEYSTORE).apply { load(null) } }

    override fun keyAliasExists(alias: String): Boolean = keyStore.containsAlias(alias)

    @Synchronized
    override fun generateRsaKeyPair(alias: String): RsaKeyPair {
        if (!keyStore.containsAlias(alias)) {
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE).apply {
                initialize(
                    KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY or
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setKeySize(2048)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                        .build()
                )
            }.generateKeyPair()
        }
        val entry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        return RsaKeyPair(entry.certificate.publicKey, entry.privateKey)
    }

    @Synchronized
    override fun generateAesKey(alias: String) {
        if (keyStore.containsAlias(alias)) return
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE).apply {
            init(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()
            )
        }.generateKey()
    }

    @Synchronized
    override fun destroyKey(alias: String) {
        if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)
    }

    private fun aesKey(alias: String): SecretKey {
        generateAesKey(alias)
        return (keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry).secretKey
    }

    override fun encryptAes(alias: String, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(alias))
        return cipher.iv + cipher.doFinal(data)
    }

    override fun decryptAes(alias: String, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.DECRYPT_MODE, aesKey(alias), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    }

    override fun encryptAes(data: ByteArray): AesEncryptionResult {
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        return AesEncryptionResult(iv, key, cipher.doFinal(data))
    }

    override fun decryptAes(secretKey: SecretKey, iv: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, iv))
        return cipher.doFinal(data)
    }

    override fun encryptRsa(publicKey: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(RSA_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey(publicKey), OAEP)
        return cipher.doFinal(data)
    }

    override fun decryptRsa(key: PrivateKey, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(RSA_MODE)
        cipher.init(Cipher.DECRYPT_MODE, key, OAEP)
        return cipher.doFinal(data)
    }

    override fun signWithRsa(key: PrivateKey, data: ByteArray): ByteArray =
        Signature.getInstance(SIGNATURE).run {
            initSign(key)
            update(data)
            sign()
        }

    override fun verifySignature(publicKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean =
        try {
            Signature.getInstance(SIGNATURE).run {
                initVerify(publicKey(publicKey))
                update(data)
                verify(signature)
            }
        } catch (e: Exception) {
            false
        }

    override fun verifyOpaqueObjectSignature(publicKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean =
        verifySignature(publicKey, data, signature)

    override fun generateHeader(encrypted: AesEncryptionResult, bodyMd: String, gzip: Boolean): PayloadHeader {
        val storage = MMECore.getInstance().storage
        val serverKey = storage.getPlainText(SERVER_ENCRYPTION_KEY)
            ?: errorIM("ERROR_GENERATING_OBJECT", "8002", "Server keys are missing")
        val deviceKey = generateRsaKeyPair(DEVICE_KEYS)
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
        val headerData = HeaderData(
            headerDataAntiReplay = HeaderDataAntiReplay("0." + UUID.randomUUID(), time),
            headerDataCrypto = HeaderDataCrypto(
                peerEncPubkey = arrayOf(serverKey.base64Decode().sha256().base64Encode()),
                signingPubkey = deviceKey.publicKey.encoded.base64Encode(),
                wrappedSymEnckey = encryptRsa(serverKey.base64Decode(), encrypted.aesKey.encoded).base64Encode(),
                iv = encrypted.iv.base64Encode(),
                bodyMd = bodyMd,
            )
        )
        val data = Gson().toJson(headerData).toByteArray().base64Encode()
        return PayloadHeader(data = data, digest = data.toByteArray().sha256().base64Encode(), gzip = gzip)
    }

    override fun generateIntegrity(header: ByteArray): PayloadIntegrity =
        PayloadIntegrity(signWithRsa(generateRsaKeyPair(DEVICE_KEYS).privateKey, header).base64Encode())

    private fun publicKey(encoded: ByteArray): PublicKey =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(encoded))

    private companion object {
        const val KEYSTORE = "AndroidKeyStore"
        const val DEVICE_KEYS = "SDK_RSA_KEYS"
        const val SERVER_ENCRYPTION_KEY = "a_publicVerificationKey"
        const val AES_MODE = "AES/GCM/NoPadding"
        const val RSA_MODE = "RSA/ECB/OAEPPadding"
        const val SIGNATURE = "SHA256withRSA"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
        val OAEP = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
    }
}
