/*
 * Turns a cached map entry into a key-to-value Pair, the same shape that provider fetching
 * returns.
 */
package com.belnevio.sse.datacollection.providers

import kotlin.jvm.functions.Function1

/**
 * Converts cached evaluation entries back to pair form.
 */
internal object EntryToPair :
    Function1<Map.Entry<DataIdentifier<*>, CollectionResult>, Pair<DataIdentifier<*>, CollectionResult>> {

    override fun invoke(entry: Map.Entry<DataIdentifier<*>, CollectionResult>): Pair<DataIdentifier<*>, CollectionResult> {
        return entry.key to entry.value
    }
}
