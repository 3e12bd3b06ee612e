/*
 * Runs a block on a process, then destroys the process whether the block returns or throws.
 */
package com.belnevio.sse.ext

inline fun <T> Process.use(block: (Process) -> T): T {
    var result: T
    try {
        result = block(this)
    } catch (th: Throwable) {
        throw th.also {
            this.destroy()
        }
    }
    this.destroy()
    return result
}
