package com.belnevio.sse.utilities

import java.io.BufferedReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
/**
 * Convenience method for accessing the output of a command that's run, but automatically kills the command
 * if it takes too long to run.
 *
 * Make note that onOutput's BufferedReader automatically is closed at the end of its call.
 */
suspend fun CoroutineScope.runCommandWithTimeout(command: Array<String>, timeoutMillis: Long, onOutput: (BufferedReader) -> Unit) {
    val processExecution = Runtime.getRuntime().exec(command)

    // Kills the process once the timeout elapses, unless cancelled first.
    val timer = launch {
        delay(timeoutMillis)
        processExecution.destroy()
    }

    // The reader is closed when this block exits, even if onOutput throws.
    processExecution.inputStream.bufferedReader().use { reader ->
        onOutput(reader)

        // Once output is consumed, stop the timer and end the process now instead of waiting out
        // the timeout.
        timer.cancel()
        processExecution.destroy()
    }
}
