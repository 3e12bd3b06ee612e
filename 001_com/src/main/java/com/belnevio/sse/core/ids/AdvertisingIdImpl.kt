/*
 * Supplies the advertising id by reading it back from secure preferences; nothing here obtains it
 * from the platform. Every IDeviceId method goes through the companion's blocking read, so no
 * value is cached and each call queries storage again.
 */
package com.belnevio.sse.core.ids

import android.content.pm.PackageManager
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.ext.bio
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

internal class AdvertisingIdImpl(private val storage: SecurePreferencesImpl) : IDeviceId {

    companion object {
        fun getAdvertisingId(storage: SecurePreferencesImpl) : String? {
            // blocks until the stored advertising id has been read
            return runBlocking(EmptyCoroutineContext) {
                try {
                    return@runBlocking storage.getString(ColorBoxes.COLORBOX_GREY, "a_advertId", null)
                } catch (e: PackageManager.NameNotFoundException) {
                } catch (e: Exception) {
                    bio(e)
                }
                return@runBlocking null
            }
        }
    }


    /**
     * Matches the literal key the companion reads, so both must change together.
     */
    private val advertIdKey: String = "a_advertId"

    override fun getStorageKey(): String {
        return advertIdKey
    }

    override fun id(): String {
        // Throws NullPointerException when nothing is stored or the read failed; the OrNull
        // variants return null instead.
        return getAdvertisingId(storage)!!
    }

    override fun idFromCache(): String {
        return getAdvertisingId(storage)!!
    }

    override fun idFromCacheOrNull(): String? {
        return getAdvertisingId(storage)
    }

    override fun idOrNull(): String? {
        return getAdvertisingId(storage)
    }
}
