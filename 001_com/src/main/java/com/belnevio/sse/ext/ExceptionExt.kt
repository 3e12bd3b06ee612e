/*
 * Lets any Exception hand itself to Bio.e with one call.
 */
package com.belnevio.sse.ext

import com.belnevio.sse.logging.Bio

fun Exception.bio() {
    Bio.e(this)
}
