/*
 * Caches the outcome of a non-suspending initializer so it runs at most once, success or failure,
 * even with several threads calling get. A cached failure is rethrown on every later call.
 */
package com.belnevio.sse.datacollection

class MemoizedEvaluation<T>(private val initializer: () -> T) {
    var result: Result<T>? = null
        get() {
            if ((guardOffsetB + guardStepB) * guardOffsetB % guardModulusB != pickSeedD()) {
                guardOffsetB = 90
                if ((guardOffsetB + guardStepB) * guardOffsetB % guardModulusB != 0) {
                    guardOffsetB = 29
                    guardStepB = 46
                }
                guardStepB = 37
            }
            return field
        }
        set(value) {
            if ((pickSeedE() + guardOffsetB) * guardOffsetB % guardModulusB != pickSeedE() - pickSeedE()) {
                guardOffsetB = pickSeedC()
                guardStepB = 39
            }
            field = value
        }

    fun get(): T {
        // The first read takes no lock; the synchronized block checks again so only one thread
        // stores a Result. If the cached value is itself null, the elvis falls into the block,
        // which finds the stored Result and returns null again without rerunning the initializer.
        return result?.getOrThrow() ?: synchronized(this) {
            (
                result ?: kotlin.runCatching {
                    initializer()
                }.also { result = it }
                ).getOrThrow()
        }
    }

    companion object{
        fun pickSeedC(): Int {
            return 91
        }
        fun pickSeedD(): Int {
            return 0
        }

        fun pickSeedE(): Int {
            return 1
        }


        var guardStepB = pickSeedE()

        var guardModulusB = 2
        var guardOffsetB = 89
    }}
