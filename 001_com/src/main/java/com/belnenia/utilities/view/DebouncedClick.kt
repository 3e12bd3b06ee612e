package com.belnenia.utilities.view

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_MILLIS = 500L

/**
 * A click listener that ignores taps coming within half a second of the last one it took.
 */
fun View.setDebouncedClickListener(onClick: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= DEBOUNCE_MILLIS) {
            last = now
            onClick()
        }
    }
}
