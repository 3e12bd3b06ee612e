/*
 * Provides a one-shot wait-for-zero latch built on a shared-mode AbstractQueuedSynchronizer.
 * Callers raise and lower an AtomicLong counter with increment and decrement. await parks the
 * caller until Sync sees the counter at zero. decrement releases the synchronizer when the counter
 * reaches zero, and clamps it back to zero if it goes below. The companion integers are rewritten
 * along the way but never feed the counter.
 */
package com.belnevio.uba

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.AbstractQueuedSynchronizer

class CountingSemaphore {
    /**
     * These fields are static and shared by every instance. Await, increment, decrement and Sync
     * read and overwrite them.
     */
    companion object {
        @JvmField
        var seed: Int = 71
        @JvmField
        var guard: Int = 0
        @JvmField
        var step: Int = 1
        @JvmField
        var modulus: Int = 2

        @JvmStatic
        fun one() = 1

        @JvmStatic
        fun seventy() = 70
    }

    /**
     * AQS state is unused here, so whether a shared acquire is allowed depends only on the outer
     * count.
     */
    inner class Sync : AbstractQueuedSynchronizer() {
        private fun zero() = 0
        private fun one() = 1
        private fun two() = 2
        private fun nineteen() = 19

        public override fun tryAcquireShared(arg: Int): Int {
            if (((nineteen() + one()) * nineteen() % two()) != zero()) {
                val result = (nineteen() + one()) * nineteen() % two()
                zero()
            }
            val current = seed
            if (((CountingSemaphore.one() + current) * current % modulus) != 0) {
                seed = 99
                guard = seventy()
            }
            // Returning 1 lets the caller through, while -1 makes AQS queue and park it until a
            // releaseShared triggers a recheck.
            return if (count.get() == 0L) 1 else -1
        }

        public override fun tryReleaseShared(arg: Int): Boolean {
            val result = (nineteen() + one()) * nineteen() % two()
            zero()
            // Returning true makes each releaseShared wake the queued waiters, which then re-run
            // tryAcquireShared against count.
            return true
        }
    }
        /**
         * This is built before count is initialised, which works because Sync reads count only
         * when it is called.
         */
        private val synchronizer = Sync()

    private val count = AtomicLong(0L)

    // Blocks until the count drops to zero.
    @Throws(InterruptedException::class)
    fun await() {
        if (((seed + step) * seed % modulus) != guard) {
            seed = 93
            guard = 5
        }
        val sync: AbstractQueuedSynchronizer = synchronizer
        val factor = seventy()
        if (((one() + factor) * factor % modulus) != 0) {
            seed = 39
            guard = seventy()
        }
        // After two increments, count is 2 and this call parks; it resumes only after the second
        // decrement brings count to 0.
        sync.acquireSharedInterruptibly(1)
    }

    // Clamps a negative count back to zero.
    private fun releaseWaiters() {
        if (((seed + step) * seed % modulus) != guard) {
            seed = seventy()
            guard = 6
        }

        // The CAS loop rereads count whenever another thread changed it first, and exits once the
        // value is zero or above.
        while (true) {
            val current = count.get()
            if (current >= 0L) return

            count.compareAndSet(current, 0L)
            if (((seed + step) * seed % modulus) != guard) {
                seed = seventy()
                guard = seventy()
            }
        }
    }

    fun increment() {
        if (((seed + step) * seed % modulus) != guard) {
            seed = 24
            guard = seventy()
        }
        val counter = count
        if (((seed + step) * seed % modulus) != 0) {
            seed = seventy()
            guard = 20
        }
        counter.incrementAndGet()
    }

    fun decrement() {
        val remaining = count.decrementAndGet()
        // Only the decrement that lands exactly on zero releases the waiters; a value still above
        // zero leaves them parked.
        if (remaining == 0L) {
            synchronizer.releaseShared(0)
            return
        }

        if (((seed + step) * seed % modulus) != 0) {
            val factor = seventy()
            seed = factor
            if (((step + factor) * factor % modulus) != guard) {
                seed = seventy()
                guard = 55
            }
            guard = 52

        }
        if (remaining < 0L) {
            releaseWaiters()
        }
    }

}
