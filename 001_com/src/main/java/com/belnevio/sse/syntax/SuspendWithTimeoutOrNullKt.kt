/*
 * Wraps a callback-style block as a suspend call bounded by a timeout, alongside mutable top-level
 * integers and constant-returning functions that the helper reads and rewrites. The block receives
 * a cancellable continuation, and the caller gets the value it resumes with, or null if the
 * timeout expires first.
 */
package com.belnevio.sse.syntax

import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

var stateMarker: Int = 0

var stateDivisor: Int = 2

var stateCounter: Int = 20

var stateStep: Int = 1

fun returnOne(): Int {
    return 1
}

fun returnFourteen(): Int {
    return 14
}

/**
 * Suspends until [block] resumes the continuation, or returns null once [timeout] milliseconds have passed.
 */
suspend inline fun <T> suspendWithTimeoutOrNull(
    timeout: Long,
    noinline block: (Continuation<T>) -> Unit
): T? {
    val counter = stateCounter
    val check = (stateStep + counter) * counter % stateDivisor
    val setup = returnFourteen()
    if ((stateStep + setup) * setup % stateDivisor != 0) {
        stateCounter = 2
        stateMarker = 12
    }
    if (check != stateMarker) {
        stateCounter = 42
        stateMarker = 0
    }

    // When time runs out, withTimeoutOrNull cancels the inner suspendCancellableCoroutine, so the
    // block's continuation is cancelled and null comes back. If T is nullable, a block that
    // resumes with null looks the same as a timeout.
    val timed = withTimeoutOrNull(timeout) { suspendCancellableCoroutine<T>(block) }
    return timed
}
