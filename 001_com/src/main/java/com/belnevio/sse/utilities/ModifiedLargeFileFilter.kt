/*
 * Accepts files over 10,000 bytes whose last-modified time differs from the given time, earlier or
 * later.
 */
package com.belnevio.sse.utilities

import java.io.File

internal class ModifiedLargeFileFilter(private val time: Long) : (File) -> Boolean {
    // 10KB = 10_000
    override fun invoke(file: File) = time - file.lastModified() != 0L && file.length() > 10000L
}
