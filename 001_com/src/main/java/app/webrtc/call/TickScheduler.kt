package app.webrtc.call

import java.util.concurrent.atomic.AtomicInteger

/** Counts scheduled ticks and hands each tick number to its listener. */
class TickScheduler(private val listener: (Int) -> Unit) {
    @JvmField
    val counter = AtomicInteger()

    fun onTick(tick: Int) {
        listener(tick)
    }
}
