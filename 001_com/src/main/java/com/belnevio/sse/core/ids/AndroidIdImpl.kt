package com.belnevio.sse.core.ids

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.belnevio.sse.ext.bio
import java.util.Locale

class AndroidIdImpl(private val context: Context) : IDeviceId {

    private val androidIdKey: String = "a_androidID"
    /**
     * Set only by successful reads; null means query Settings again.
     */
    private var cachedId: String? = null


    companion object {
        @SuppressLint("HardwareIds")
        fun getAndroidId(context: Context) : String? {
            val string = try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                bio(e)
                // Failures are reported through bio; a null setting also yields null.
                return null
            } ?: return null

            try {
                // Locale.ENGLISH keeps lowercasing independent of the device locale.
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
        val rtn = getAndroidId(context)

        if (rtn != null) {
            cachedId = rtn
            return rtn
        }

        // Returns empty rather than null, and the empty result is not cached.
        return ""
    }

    override fun idFromCache(): String {
        val rtn = cachedId ?: id()
        return rtn
    }

    override fun idFromCacheOrNull(): String? {
        return cachedId ?: idOrNull()
    }

    override fun idOrNull(): String? {
        val rtn = getAndroidId(context)
        if (rtn != null) {
            cachedId = rtn
            return rtn
        }
        return null
    }
}
