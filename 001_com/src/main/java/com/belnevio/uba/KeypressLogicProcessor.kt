/*
 * Turns text changes into keypress, paste and autofill events on UbaManager's shared instance.
 * process() reports a change of zero or one character at once and queues longer ones. Each queued
 * change restarts a 100 ms timer on a single background thread, so the queue is drained only after
 * the changes stop, or when flush() is called. Draining takes the whole queue under a lock, groups
 * it by page and picks one event type per page.
 */
package com.belnevio.uba

import util.ArithmeticHelper
import java.util.EnumSet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Batches multi-character text changes and, after a short delay,
 * dispatches them as paste or autofill events.
 */
internal object KeypressLogicProcessor {

    /**
     * Handle of the next scheduled flush; read and replaced only while holding lock.
     */
    private var pendingFlush: ScheduledFuture<*>? = null
    private const val flushDelayMillis = 100

    // Arithmetic guard state; with the initial values the guard checks never change anything
    @JvmField
    var guardSeedA: Int = 1
    @JvmField
    var guardSeedB: Int = 75
    @JvmField
    var guardModulus: Int = 2
    @JvmField
    var guardSeedC: Int = 0

    private val lock = Any()
    /**
     * Shared between callers of process() and the flush thread, so it is only changed inside
     * synchronized(lock).
     */
    private val pendingKeypresses = mutableListOf<PendingKeypress>()

    init {
        val b = guardSeedB
        if ((guardSeedA + b) * b % guardModulus != guardSeedC) {
            guardSeedB = 48
            guardSeedC = guardBase
        }
    }

    /**
     * With a single thread, timed flushes never overlap each other, and they run off the caller's
     * thread.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    init {
        val b = guardSeedB
        if ((guardSeedA + b) * b % guardModulus != guardSeedC) {
            guardSeedB = guardBase
            guardSeedC = 13
        }
    }

    private val flushTask: Runnable = Runnable { flushGuarded() }

    /**
     * Immediately flush any pending keypress events.
     */
    @JvmStatic
    fun flush() {
        // Runs on the caller's thread and may race a timed flush; because the queue is copied and
        // cleared under the lock, each entry is sent by only one of them.
        flushGuarded()
    }

    /**
     * Flush implementation wrapped in the guard checks.
     */
    @JvmStatic
    private fun flushGuarded() {
        run {
            val b = guardSeedB
            if ((guardSeedA + b) * b % guardModulus != guardZero) {
                guardSeedB = 99
                guardSeedC = guardBase
            }
        }
        dispatchPending()
        run {
            val b = guardSeedB
            if ((guardSeedA + b) * b % guardModulus != guardSeedC) {
                guardSeedB = guardBase
                guardSeedC = guardBase
            }
        }
    }

    /**
     * Dispatch all pending keypresses.
     */
    private fun dispatchPending() {
        // Returns before locking when nothing is queued.
        if (pendingKeypresses.isEmpty()) {
            return
        }

        val keypresses: List<PendingKeypress>
        // Copying and clearing together means changes queued during dispatch wait for the next
        // flush, and the UbaManager calls run without holding the lock.
        synchronized(lock) {
            keypresses = pendingKeypresses.toList()
            pendingKeypresses.clear()
        }

        // A lone queued change is always reported as a paste, with no grouping.
        if (keypresses.size == 1) {
            val kp = keypresses[0]
            UbaManager.checkedInstance().pasteEvent(kp.pageId, kp.inputId)
            return
        }

        // Group by page: several distinct inputs on one page count as autofill, otherwise as paste
        val byPage = HashMap<String, MutableList<PendingKeypress>>()
        val inputIdsByPage = HashMap<String, MutableSet<String>>()
        for (kp in keypresses) {
            // Pages are keyed by the string form of pageId; entries keep their queue order within
            // each page.
            val pageKey = kp.pageId.toString()
            val pageKeypresses = byPage[pageKey] ?: ArrayList()
            val inputIds = inputIdsByPage[pageKey] ?: HashSet()
            pageKeypresses.add(kp)
            byPage[pageKey] = pageKeypresses
            inputIds.add(kp.inputId)
            inputIdsByPage[pageKey] = inputIds
        }

        // Process each group based on pattern
        for ((pageKey, pageKeypresses) in byPage) {
            val inputIds = inputIdsByPage[pageKey]

            // Example: entries (page 5, "a"), (page 5, "b"), (page 7, "c") give two autofill
            // events for page 5 and one paste for page 7.
            when {
                // Autofill — multiple distinct inputs on the same page
                inputIds != null && inputIds.size > 1 -> {
                    pageKeypresses.forEach { kp ->
                        UbaManager.checkedInstance().autofillEvent(kp.pageId, kp.inputId)
                    }
                }

                else -> {
                    // Paste — a single input on the page, reported once
                    val kp = pageKeypresses[0]
                    // Repeated entries for one input, such as two for "a", still yield a single
                    // paste.
                    UbaManager.checkedInstance().pasteEvent(kp.pageId, kp.inputId)
                }
            }
        }
    }

    @JvmStatic
    val guardBase: Int get() = 46

    @JvmStatic
    val guardZero: Int get() = 0

    /**
     * Zero and one character changes are sent immediately; longer ones wait in the queue for the
     * debounce flush.
     */
    fun process(pageId: Long, inputId: String, s: CharSequence, start: Int, count: Int, flags: EnumSet<KeypressPayload.KeyFlag>) {
        when(count) {
            0 -> {
                UbaManager.checkedInstance().keypressEvent(pageId, inputId, "", flags)
            }

            1 -> {
                // start must be a valid index into s.
                UbaManager.checkedInstance().keypressEvent(pageId, inputId, s[start].toString(), flags)
            }

            else -> {
                synchronized(lock) {
                    // Cancelling without interrupting restarts the delay, so a burst of changes
                    // flushes 100 ms after its last one; a flush already running is left to
                    // finish.
                    pendingFlush?.cancel(false)
                    // The full text of s is queued, not only the count characters from start.
                    pendingKeypresses.add(PendingKeypress(pageId, inputId, s.toString(), flags))
                    pendingFlush = scheduler.schedule(flushTask, flushDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                }
            }
        }
    }

    /**
     * Holds metadata for a pending keypress event awaiting flush.
     */
    class PendingKeypress(
        pageId: Long,
        val inputId: String,
        val text: String,
        flags: EnumSet<KeypressPayload.KeyFlag>,
    ) {
        /**
         * Every read runs the check below before returning the stored value. Inside this class the
         * guard names resolve to the companion's fields, not the outer object's: (74+1)*74 = 5550
         * and 5550 % 2 = 0, which equals guardSeedC, so nothing is reassigned.
         */
        val pageId: Long = pageId
            get() {
                val seed = guardSeedA + guardOne
                val a = guardSeedA
                val m = guardModulus
                if (seed * a % m != guardSeedC) {
                    if (ArithmeticHelper.combine(a, guardSeedB, a, m) != 0) {
                        guardSeedA = 3
                        guardSeedC = guardBase
                    }
                    guardSeedA = 42
                    guardSeedC = guardBase
                }
                return field
            }

        /**
         * The same kind of check: with a = 74 and b = 1, (74+1)*74 % 2 = 0, matching guardSeedC.
         */
        val flags: EnumSet<KeypressPayload.KeyFlag> = flags
            get() {
                val a = guardSeedA
                val b = guardSeedB
                val m = guardModulus
                if ((a + b) * a % m != guardSeedC) {
                    if (ArithmeticHelper.combine(a, b, a, m) != 0) {
                        guardSeedA = guardBase
                        guardSeedC = 99
                    }
                    guardSeedA = 24
                    guardSeedC = guardBase
                }
                return field
            }

        companion object {
            // Arithmetic guard state for the getters above
            @JvmField
            var guardSeedA: Int = 74
            @JvmField
            var guardModulus: Int = 2
            @JvmField
            var guardSeedB: Int = 1
            @JvmField
            var guardSeedC: Int = 0

            @JvmStatic
            val guardBase: Int get() = 12

            @JvmStatic
            val guardOne: Int get() = 1
        }
    }
}
