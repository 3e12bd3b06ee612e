/*
 * Holds one value that a background timer actively drops after the timeout, instead of only on a
 * later read as in the base class. Each assignment cancels the previous timer and starts a new
 * one, and memory-clear events null the value through the same synchronized setter.
 */
package com.belnevio.sse.datastructures

import com.belnevio.sse.core.events.MemoryUsageEvents
import com.belnevio.sse.logging.Bio
import java.util.Timer
import java.util.TimerTask

class TimeoutAutoClearCache<T>(timeout: Long, cachedVal: T? = null): TimeoutCache<T>(timeout, cachedVal) {

    companion object {
        private fun clearMemRequest(self: TimeoutAutoClearCache<*>, level: Int) {
            Bio.d("TimeoutAutoClearCache clearMemRequest level: $level")
            val task = self.timerTask
            task?.cancel()
            self.timerTask = null
            self.cachedValue = null
        }
    }

    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private val clearMemFunc: (Int)->Unit = { level: Int -> clearMemRequest(this, level) }

    init {
        MemoryUsageEvents.onClearMemoryRequest += clearMemFunc
    }

    override var cachedValue: T?
        @Synchronized
        get() = super.cachedValue
        @Synchronized
        set(value) {
            timerTask?.cancel()
            timerTask = null
            timer?.cancel()
            timer = null
            if (value != null) {
                // This is a daemon timer, so a pending expiry does not keep the JVM alive. A null
                // assignment schedules no timer.
                val tempTimer = Timer(true)
                // Clears the cached value once the timeout has elapsed
                val task = object: TimerTask() {
                    override fun run() {
                        // This goes through the setter, which cancels this same timer before it
                        // stores null.
                        cachedValue = null
                    }
                }
                tempTimer.schedule(task, timeout)
                timer = tempTimer
                timerTask = task
            }
            super.cachedValue = value
        }
}
