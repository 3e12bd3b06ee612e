/*
 * Holds one value with a deadline of assignment time plus timeout. Expiry is lazy: a read past the
 * deadline drops the value and returns null. A memory-clear event handler nulls the value through
 * the overridable setter.
 */
package com.belnevio.sse.datastructures

import com.belnevio.sse.core.events.MemoryUsageEvents
import com.belnevio.sse.logging.Bio

open class TimeoutCache<T>(timeout: Long, cachedVal: T? = null) {
    val timeout: Long = timeout
    private var staleTime = 0L
    private var storedValue: T? = null
    private val clearMemFunc: (Int) -> Unit = { level: Int -> clearMemRequest(this, level) }

    init {
        MemoryUsageEvents.onClearMemoryRequest += clearMemFunc
        staleTime = System.currentTimeMillis()+timeout
        storedValue = cachedVal
    }

    open var cachedValue: T?
        get() {
            val now = System.currentTimeMillis()
            // The comparison is strict. With timeout 5000 and a value set at 1000, a read at 6000
            // still returns the value and a read at 6001 returns null.
            return if (now > staleTime) {
                storedValue = null
                null
            } else {
                storedValue
            }
        }
        set(value) {
            staleTime = System.currentTimeMillis()+timeout
            storedValue = value
        }

    companion object {
        private fun clearMemRequest(self: TimeoutCache<*>, level: Int) {
            Bio.d("TimeoutCache clearMemRequest level: $level")
            self.cachedValue = null
        }
    }
}
