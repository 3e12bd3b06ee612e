/*
 * Wraps Pools.SimplePool so that acquire and release each run while holding one private lock
 * object, which serializes concurrent calls on the same pool.
 */
package app.pool

import androidx.core.util.Pools

class SynchronizedPool(
        maxPoolSize: Int
) : Pools.SimplePool<Any>(maxPoolSize) {
    val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
