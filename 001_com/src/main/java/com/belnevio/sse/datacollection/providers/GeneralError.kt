package com.belnevio.sse.datacollection.providers

/**
 * A collection result that carries a general error message.
 */
class GeneralError(@Suppress("MemberVisibilityCanBePrivate") val message: String) : CollectionResult {
    /**
     * The string form is the message alone, with no type name added.
     */
    override fun toString() = message
}
