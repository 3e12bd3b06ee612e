/*
 * Reads the device ANDROID_ID from system settings, lowercases it and keeps it in memory. The
 * companion reader returns null on any failure. id and idOrNull store each non-null result in
 * cachedId, and the FromCache variants return that value before falling back to a fresh read.
 */
package com.belnevio.sse.core.ids

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.belnevio.sse.ext.bio
import java.util.Locale

class AndroidIdImpl(private val context: Context) : IDeviceId {

    private val androidIdKey: String = "a_androidID"
    /**
     * Stays null until a read succeeds; a failed read never clears it.
     */
    private var cachedId: String? = null


    companion object {
        @SuppressLint("HardwareIds")
        fun getAndroidId(context: Context) : String? {
            val string = try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                bio(e)
                return null
            } ?: return null

            try {
                // Locale.ENGLISH keeps case mapping independent of the device locale, so "A1F0"
                // becomes "a1f0".
                return string.lowercase(Locale.ENGLISH)
            } catch (e: Exception) {
               bio(e)
            }

            return null
        }
    }

    override fun getStorageKey(): String {
        return androidIdKey
    }

    override fun id(): String {
        val androidId = getAndroidId(context)

        if (androidId != null) {
            cachedId = androidId
            return androidId
        }

        // Failure yields an empty string, which is not cached, so idFromCache retries on its next
        // call.
        return ""
    }

    override fun idFromCache(): String {
        return cachedId ?: id()
    }

    override fun idFromCacheOrNull(): String? {
        return cachedId ?: idOrNull()
    }

    override fun idOrNull(): String? {
        val androidId = getAndroidId(context)
        if (androidId != null) {
            cachedId = androidId
            return androidId
        }
        return null
    }
}
