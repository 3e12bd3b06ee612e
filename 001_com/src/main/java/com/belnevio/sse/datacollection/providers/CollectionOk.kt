package com.belnevio.sse.datacollection.providers

/**
 * A class that indicates the collection of a provider has been successful and a value is
 * available. The value is set to [value].
 */
internal class CollectionOk(val value: Any?) : CollectionResult {

    override fun toString() : String {
        // A null value prints "null" as its type; anonymous classes also have no qualified name.
        return "Collected value of type ${value?.let { it::class.qualifiedName }}: $value"
    }
}
