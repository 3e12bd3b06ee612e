package com.belnevio.sse.datacollection.providers

import com.belnevio.InMobileException

/**
 * Wraps an InMobileException as a collection result.
 */
class InMobileCollectionError(
    @Suppress("MemberVisibilityCanBePrivate")
    val exception: InMobileException
) : CollectionResult {
    /**
     * Uses the wrapped exception's own string form rather than naming this wrapper.
     */
    override fun toString() = exception.toString()
}
