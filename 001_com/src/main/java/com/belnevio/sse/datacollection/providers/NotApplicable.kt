package com.belnevio.sse.datacollection.providers

/**
 * A singleton that indicates a DataProvider is not applicable.
 */
object NotApplicable : CollectionResult {
    /**
     * As an object, this single instance can be compared by identity.
     */
    override fun toString() = "Not Applicable"
}
