package com.belnevio.sse.datacollection.providers

/**
 * Collects the data named by [dataProvided] for the [DataManager].
 */
interface DataProvider {
    val dataProvided: List<DataIdentifier<*>>

    /** The value of [id]: the datum itself, a [CollectionResult] or an exception. */
    suspend fun provide(id: DataIdentifier<*>): Any?

    /** Drops what the provider has cached. */
    suspend fun invalidate()
}
