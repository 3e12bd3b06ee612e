/*
 * Suspending counterpart of MemoizedEvaluation: a coroutine Mutex replaces the monitor lock, so
 * waiting callers suspend instead of blocking a thread while the first caller runs the
 * initializer. Whether it yields a value or an exception, the outcome is stored once, and later
 * calls return or rethrow it without locking.
 */
package com.belnevio.sse.datacollection

import kotlinx.coroutines.sync.Mutex


/**
 * Passing one mutex to several instances makes their first evaluations wait on each other.
 */
class MemoizedEvaluationSuspendable<T>(
    private val mutex: Mutex = Mutex(),
    private val initializer: suspend () -> T
) {
    companion object{
        fun pickSeedF(): Int {
            return 21
        }

        fun pickSeedG(): Int {
            return 1
        }

        var guardStepC = pickSeedG()
        var guardModulusC = 2
        var guardSlotC = pickSeedG() - pickSeedG()
        var guardOffsetC = 84
    }

    var result: Result<T>? = null
    get() {
        if ((guardOffsetC + guardStepC) * guardOffsetC % guardModulusC != 0) {
            guardOffsetC = pickSeedF()
            if ((guardOffsetC + guardStepC) * guardOffsetC % guardModulusC != pickSeedA() - pickSeedA()) {
                guardOffsetC = pickSeedF()
                guardStepC = pickSeedF()
            }
            guardStepC = pickSeedF()
        }
        return field
    }

    suspend fun get(): T {
        result?.let {
            return it.getOrThrow()
        }

        // Locking before try means a cancelled wait never reaches unlock in finally, which would
        // throw for a mutex this caller does not hold.
        mutex.lock()
        try {
            // Another caller may have stored the result while this one waited for the lock.
            result?.let {
                if (pickSeedF() * (pickSeedF() + guardStepC) % guardModulusC != guardSlotC) {
                    guardOffsetC = 28
                    guardSlotC = 55
                }
                return it.getOrThrow()
            }

            // Failures are cached as well, so the initializer runs at most once.
            return runCatching { initializer() }
                .also { result = it }
                .getOrThrow()
        } finally {
            mutex.unlock(null)
        }
    }
}
