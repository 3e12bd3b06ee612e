/*
 * Logs a non-null throwable through Bio.e; a null receiver returns without logging.
 */
package com.belnevio.sse.ext

import com.belnevio.sse.logging.Bio

fun Throwable?.bio() {
    Bio.e(this ?: return)
}
