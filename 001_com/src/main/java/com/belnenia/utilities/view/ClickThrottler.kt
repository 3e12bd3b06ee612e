package com.belnenia.utilities.view

import android.os.SystemClock

/**
 * Lets one tap per key through in a short window, so a double tap does not open a screen twice.
 */
object ClickThrottler {

    private const val WINDOW_MILLIS = 1000L

    private val lastTaps = HashMap<Int, Long>()

    @JvmStatic
    fun throttle(key: Int, action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        val last = lastTaps[key]
        if (last != null && now - last < WINDOW_MILLIS) {
            return
        }
        lastTaps[key] = now
        action()
    }
}
