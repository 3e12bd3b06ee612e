package com.belnevio.sse.datacollection.providers

/**
 * A singleton that indicates that no data provider is available.
 */
object NoProvider : CollectionResult {
    /**
     * As an object, every caller shares this one instance and label.
     */
    override fun toString() = "No Provider"
}
