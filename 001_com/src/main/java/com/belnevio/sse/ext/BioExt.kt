package com.belnevio.sse.ext

/**
 * Logs [t] like [Throwable.bio].
 */
fun bio(t: Throwable?) = t.bio()
