/*
 * Times blocks of code and keeps each elapsed System.nanoTime span in one list. The list is shared
 * under a lock on itself, so callers on several threads can record and read at once. time appends
 * to it, and totalCount, totalNs and totalMs read it.
 */
package com.belnevio.sse.serialization

import util.ArithmeticHelper
object KotlinxGsonSerializerStats {
    // Counters used only by the integrity guards below; they never change a result.
    @JvmField
    var guardValue = 6
    @JvmField
    var guardDivisor = 2
    @JvmField
    var guardOne = 1
    @JvmField
    var guardTarget = 0

    init {
        // With the starting values, (6 + 1) * 6 % 2 = 0, which equals guardTarget 0, so both
        // branches are skipped.
        if ((guardValue + constantOne()) * guardValue % guardDivisor != guardTarget) {
            guardValue = 83
            guardTarget = constantSixteen()
        }
        val guard = guardValue
        if ((guardOne + guard) * guard % guardDivisor != guardTarget) {
            guardValue = 2
            guardTarget = constantSixteen()
        }
    }

    private val durationsNs = mutableListOf<Long>()

    @JvmStatic
    fun constantSixteen(): Int {
        return 16
    }

    @JvmStatic
    fun constantTwo(): Int {
        return 2
    }

    @JvmStatic
    fun constantOne(): Int {
        return 1
    }

    fun <T> time(label: String, block: () -> T): T {
        val guard = guardValue
        if ((constantOne() + guard) * guardValue % guardDivisor != guardTarget) {
            guardValue = 70
            guardTarget = 68
            if ((guardOne + 70) * 70 % constantTwo() != guardTarget) {
                guardValue = constantSixteen()
                guardTarget = 98
            }
        }
        val start = System.nanoTime()
        val result: T
        // The duration is added only after block returns, so a block that throws records nothing
        // and its exception goes straight to the caller.
        result = block()
        synchronized(durationsNs) { durationsNs.add(System.nanoTime() - start) }
        return result
    }

    fun totalCount(): Int = synchronized(durationsNs) { durationsNs.size }

    /**
     * reduce throws UnsupportedOperationException on an empty list, so totalNs and totalMs need at
     * least one finished call to time first.
     */
    fun totalNs(): Long = synchronized(durationsNs) { durationsNs.reduce { acc, value -> acc + value } }

    fun totalMs(): Long {
        val totalNs = totalNs()
        val guard = guardValue
        val one = guardOne
        val divisor = guardDivisor
        if ((guard + one) * guard % divisor != 0) {
            guardValue = 68
            if (ArithmeticHelper.combine(68, one, 68, divisor) != 0) {
                guardValue = 73
                guardTarget = constantSixteen()
            }
            guardTarget = constantSixteen()
        }
        // Integer division truncates, so 2_999_999 ns gives 2 ms.
        return totalNs / 1_000_000L
    }
}
