package com.belnevio.sse.core.ids

import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import kotlinx.coroutines.runBlocking
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Identifier backed by a random UUID kept in [SecurePreferencesImpl] under [storageKey].
 * The UUID is generated and stored on first lookup. The last loaded value is kept in
 * [cachedId], so cached reads skip the storage.
 */
internal class ResilientImpl(
    private val storage: SecurePreferencesImpl,
) : IDeviceId {
    private var cachedId: String? = null

    /**
     * Changing this key loses the stored value, so a new UUID would be issued and the identifier
     * would change.
     */
    override fun getStorageKey(): String = "f7624b8d-ee15-4ad8-bae4-6a552bb773e5"

    /**
     * Always goes to storage, even when cachedId is set, and overwrites the cache with what it
     * reads.
     */
    override fun id(): String {
        val resolved = getResilientId(storage)
        cachedId = resolved
        return resolved
    }

    override fun idOrNull(): String? {
        val resolved = getResilientId(storage)
        cachedId = resolved
        return resolved
    }

    override fun idFromCache(): String = cachedId ?: id()

    override fun idFromCacheOrNull(): String? = cachedId ?: idOrNull()

    companion object {
        const val storageKey = "f7624b8d-ee15-4ad8-bae4-6a552bb773e5"

        // Reads the stored UUID, or creates and stores a new one when none exists yet.
        private fun getResilientId(impl: SecurePreferencesImpl): String =
            runBlocking(EmptyCoroutineContext) {
                val boxes = ColorBoxes.COLORBOX_BLACK
                impl.getString(boxes, storageKey, null)
                    ?: UUID.randomUUID().toString().also {
                        // Saved before it is returned, so later lookups read this UUID rather than
                        // generating a new one.
                        impl.putString(boxes, storageKey, it)
                    }
            }
    }
}
