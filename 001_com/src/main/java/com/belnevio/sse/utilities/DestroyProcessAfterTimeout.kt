package com.belnevio.sse.utilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits for the given time, then kills the process.
internal suspend inline fun CoroutineScope.destroyAfterTimeout(
    timeoutMillis: Long,
    process: Process,
) {
    delay(timeoutMillis)
    // Only requests termination; does not wait for the process to exit.
    process.destroy()
}
