package com.belnevio.sse.core.storage

import android.content.Context
import android.content.SharedPreferences
import com.belnevio.sse.core.crypto.ICrypto
import com.belnevio.sse.core.storage.ColorBoxes.COLORBOX_BLACK
import com.belnevio.sse.ext.base64Decode
import com.belnevio.sse.ext.base64Encode
import com.belnevio.sse.ext.bio
import com.belnevio.sse.ext.toSha256Encoded
import com.belnevio.sse.ext.toSha256Hex
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("PrivatePropertyName")
internal class SecurePreferencesImpl(
    val scope: CoroutineScope,
    val context: Context,
    val crypto: ICrypto
) {

    /**
     * Written by init and destroy() and read by initialize(), possibly from different threads.
     */
    @Volatile
    private var job: Job? = null

    /**
     * A group of [SharedPreferences] that ONLY store values that are protected
     * by the key of the corresponding ColorBox
     */
    private val stores: List<SharedPreferences> = ColorBoxes.values().map { colorbox ->
        val prefFile = colorbox.uuid
        context.getSharedPreferences(prefFile, Context.MODE_PRIVATE)
    }

    /**
     * [SharedPreferences] that DO NOT PROTECT VALUES with any crypto key. Values are stored as given.
     */
    private val plainTextPrefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    init {
        // Keys are generated in the background from construction; callers wait on this job via
        // initialize().
        job = createJob()
    }

    //SHA256 Hash Encoded (uuid1 := SIGFILE_SALT + key)
    fun getSigfile(key: String): String? {
        val hashedTwo = (SIGFILE_SALT + key).toSha256Hex()
        val hashedone = (KEY_SALT + key).toSha256Encoded()

        val hashone = getString(COLORBOX_BLACK, hashedone)
        val hashtwo = getPlainText(hashedTwo)

        return if (hashone != null && hashtwo != null) {

            // Pairs with putSigfile: the black box holds the encrypted SHA-256 of the Base64
            // value, and the plain-text store holds the Base64 value itself. Null is returned if
            // either copy is missing or the two disagree, so a plain-text entry edited on its own
            // is not returned.
            if (hashone != hashtwo.toSha256Encoded()) {
                null
            } else {
                String(hashtwo.base64Decode())
            }
        } else {
            null
        }
    }

    //SHA256 Hash Encoded (uuid1 := SIGFILE_SALT + key)
    fun putSigfile(key: String, value: String) {
        val hashedone = (SIGFILE_SALT + key).toSha256Hex()
        val hashtwo = (KEY_SALT + key).toSha256Encoded()

        val valB64 = value.base64Encode()
        val valSha256B64 = valB64.toSha256Encoded()

        // putString hashes this key again, so the black-box entry sits under the hex SHA-256 of an
        // already hashed key.
        this.putString(COLORBOX_BLACK, hashtwo, valSha256B64)
        this.putPlainText(hashedone, valB64)
    }

    suspend fun initialize() {

        // After destroy() sets job to null, this launches key generation again, so the boxes can
        // be used once more.
        job?.let {
            it.join()
        } ?: run {

            val newJob = createJob()
            this.job = newJob
            newJob.join()

            return@run
        }
    }

    private fun createJob(): Job {
        return scope.launch(Dispatchers.Default) {

            // Pre-gen keys in time availible
            ColorBoxes.values().forEach { colorBox ->
                crypto.generateAesKey(colorBox.key)
            }
        }
    }

    suspend fun destroy() {
        // Cancel and wait before destroying keys, so that a key generated late by the job cannot
        // outlive destroyKey.
        job?.let { job ->
            try {
                job.cancel()
                job.join()
            } catch (t: Throwable) {
                t.bio()
            }
        }

        // Reset and clear all Stores
        stores.forEach {
            it.edit().clear().apply()
        }
        // Completely destroy all encryption keys
        ColorBoxes.values().forEach { colorBox ->
            crypto.destroyKey(colorBox.key)
        }
        this.plainTextPrefs.edit().clear().apply()

        // A null job makes a later initialize() start a fresh key-generation job.
        job = null
    }

    /**
     * Relies on stores having been built from ColorBoxes.values() in declaration order, so list
     * index equals ordinal.
     */
    fun getBox(colorBox: ColorBoxes): SharedPreferences = stores[colorBox.ordinal]

    /**
     * @return true if [key] exists in [colorBox]
     */
    fun exists(colorBox: ColorBoxes, key: String): Boolean {
        // Hashes the key the same way as putString, so callers pass the raw key.
        return getBox(colorBox).contains(key.toSha256Hex())
    }

    /**
     * Clears the [SharedPreferences] that represents [colorBox]
     */
    fun clear(colorBox: ColorBoxes) = getBox(colorBox).edit().clear().apply()

    /**
     * Stores [value] in the given [colorBox] with SHA-256 hashed [key]
     */
    fun putString(colorBox: ColorBoxes, key: String, value: String) {

        val valueBytes = value.toByteArray(utf8Charset)

        try {
            val encBytes = crypto.encryptAes(colorBox.key, valueBytes)

            getBox(colorBox).edit().putString(key.toSha256Hex(), encBytes.base64Encode()).apply()
        } catch (ex: Exception) {
            // On failure the value is not written and any earlier value under this key stays in
            // place.
            ex.bio()
        }
    }

    /**
     * Stores [value] in the given [colorBox] with SHA-256 hashed [key]
     */
    fun putBytes(colorBox: ColorBoxes, key: String, value: ByteArray) {

        try {
            val encBytes = crypto.encryptAes(colorBox.key, value)

            getBox(colorBox).edit().putString(key.toSha256Hex(), encBytes.base64Encode()).apply()
        } catch (ex: Exception) {
            ex.bio()
        }
    }

    /**
     * Stores [value] unencrypted under [key]
     */
    fun putPlainText(key: String, value: String) {

        plainTextPrefs.edit().putString(key, value).apply()
    }

    fun remove(colorBox: ColorBoxes, key: String) {
        getBox(colorBox).edit().remove(key.toSha256Hex()).apply()
    }

    fun removePlainText(key: String) {

        plainTextPrefs.edit().remove(key).apply()
    }

    /**
     * Retrieves and decrypts the `String` associated with [key] in [colorBox]. Returns [defValue] in case of any [Exception]
     */
    fun getString(colorBox: ColorBoxes, key: String, defValue: String? = null): String? {
        return try {
            val encdata = getBox(colorBox).getString(key.toSha256Hex(), null)

            // A missing entry and a decode or decrypt failure both yield defValue, so callers
            // cannot tell them apart.
            if (encdata == null) {
                defValue
            } else {
                val decoded = encdata.base64Decode()
                val dec = crypto.decryptAes(colorBox.key, decoded)

                String(dec)
            }
        } catch (ex: Exception) {
            ex.bio()
            defValue
        }
    }

    /**
     * Plain-text keys are stored exactly as given, without hashing.
     */
    fun getPlainText(key: String, defValue: String? = null): String? {

        return plainTextPrefs.getString(key, defValue)
    }

    /**
     * Retrieves and decrypts the `ByteArray` associated with [key] in [colorBox]. Returns [defValue] in case of any [Exception]
     */
    fun getBytes(colorBox: ColorBoxes, key: String, defValue: ByteArray? = null): ByteArray? {
        return try {
            getBox(colorBox).getString(key.toSha256Hex(), null)?.let { encodedData ->

                crypto.decryptAes(colorBox.key, encodedData.base64Decode())
            } ?: run {

                defValue
            }
        } catch (ex: Exception) {
            ex.bio()
            defValue
        }
    }

    companion object {
        private const val SIGFILE_SALT = "fa3ec31b-1426-4a83-b452-60df3ccb83cd"
        private const val KEY_SALT = "68d8cd61-9609-4ec6-b8f7-9cfded8b47df"
        private const val PREFS_NAME = "1b765411-49d1-413b-b667-2950763a671a"
        private val utf8Charset = Charset.forName("UTF-8")
    }
}
