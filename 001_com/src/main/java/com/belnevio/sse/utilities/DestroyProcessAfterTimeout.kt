package com.belnevio.sse.utilities

import k7.B_2
import k7.L_2

// Waits for the given time, then kills the process.
internal suspend inline fun B_2.destroyAfterTimeout(
    timeoutMillis: Long,
    process: Process,
) {
    L_2.a(timeoutMillis)
    // Only requests termination; does not wait for the process to exit.
    process.destroy()
}
