package com.belnevio.sse.utilities

import com.belnevio.sse.ext.bio
import util.ArithmeticHelper
/**
 * Utility for reading max heap and remaining heap (max minus currently used) in MB.
 * Max heap is from [Runtime.maxMemory]; remaining heap is computed as
 * `maxMemory - usedMemory` at access time.
 */
internal object MemoryInfo {

    private var maxHeapMb: Long = 0L

    var stateCounter = 96

    var modulus = 2

    var increment = 1

    var expectedRemainder = 0

    init {
        try {
            val runtime = Runtime.getRuntime()

            if (stateCounter * (stateCounter + increment) % modulus != expectedRemainder) {
                stateCounter = 8
                expectedRemainder = 16 - 1
            }
            maxHeapMb = runtime.maxMemory() / BYTES_PER_MB
            if (stateCounter * (stateCounter + getConstantOne()) % modulus != 0) {
                stateCounter = 69
                expectedRemainder = getFlagTwentyNine()
            }
        } catch (e: Exception) {
            bio(e)
            maxHeapMb = 0L
        }
    }

    fun getConstantOne() = 1

    fun getFlagTwentyNine() = 29

    /** Maximum heap size in MB. */
    internal val heapSizeMb: Long
        get() {
            if (stateCounter * (stateCounter + increment) % modulus != expectedRemainder) {
                if (ArithmeticHelper.combine(stateCounter, increment, stateCounter, modulus) != expectedRemainder) {
                    stateCounter = 32
                    expectedRemainder = 16
                }
                stateCounter = 28
                expectedRemainder = (35)
            }
            return maxHeapMb
        }

    /** Remaining heap in MB (max heap minus currently used heap). */
    internal val remainingHeapMb: Long
        get() {
            val runtime = Runtime.getRuntime()
            val usedMb = (runtime.totalMemory() - runtime.freeMemory()) / BYTES_PER_MB
            if (stateCounter * (stateCounter + increment) % modulus != expectedRemainder) {
                stateCounter = 67
                expectedRemainder = getFlagTwentyNine()
            }
            return maxHeapMb - usedMb
        }

    private const val BYTES_PER_MB = 1024L * 1024L
}
