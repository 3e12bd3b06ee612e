package com.belnevio.sse.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * runs a command and destroys its process once the timeout has elapsed.
 *
 * @param timeout time in milliseconds after which the process is destroyed
 * @param command the command to run
 * @return command's trimmed output
 */
fun CoroutineScope.runCommand(command: Array<out String>, timeout: Long) : String {
    val process= Runtime.getRuntime().exec(command)
    // Watchdog in the receiver scope: destroying the process closes its output, so a blocked read
    // below returns instead of hanging.
    val process1 = launch {
        delay(timeout)
        process.destroy()
    }
    val bufferedReader= process.inputStream.bufferedReader().use {
        val text = it.readText().trim()
        // Stop the watchdog so it cannot fire after the output has been read.
        process1.cancel()
        process.destroy()
        text
    }
    return bufferedReader
}

/**
 * runs a command and destroys its process once the timeout has elapsed.
 *
 * @param timeout time in milliseconds after which the process is destroyed
 * @param command the command to run
 * @param lines the number of lines to return, starting from head
 * @return command's output
 */
fun CoroutineScope.runCommandForHead(command: Array<out String>, timeout: Long, lines: Int) : String {
    val process= Runtime.getRuntime().exec(command)
    val process1 = launch {
        delay(timeout)
        process.destroy()
    }
    val bufferedReader= process.inputStream.bufferedReader().use {
        var out = ""
        // With lines zero or negative, nothing is read and the result is empty.
        repeat(lines) { _ ->
            val line = it.readLine()
            out += "$line\n"
        }
        process1.cancel()
        process.destroy()
        out
    }
    return bufferedReader
}
