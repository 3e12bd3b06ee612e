package com.belnevio.sse.datacollection.providers

/**
 * @suppress
 * Represents the value used for a data item that cannot be collected
 * due to limitations of the developed or user's device's operating system
 */
internal object Unsupported : CollectionResult {
    /**
     * Gives a fixed, readable name when this marker becomes text.
     */
    override fun toString(): String {
        return "Unsupported"
    }
}
