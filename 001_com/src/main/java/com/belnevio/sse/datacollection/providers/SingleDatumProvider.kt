/*
 * Wraps a data source that serves exactly one identifier as a DataProvider, running an optional
 * requirements check on each lookup before handing off to the subclass's parameterless provide().
 */
package com.belnevio.sse.datacollection.providers

abstract class SingleDatumProvider<T> internal constructor(
    private val soleId: DataIdentifier<T>,
    private val requirements: DataProviderRequirementsHelper? = null
) : DataProvider {

    private val providedIds: List<DataIdentifier<T>> = listOf(soleId)

    override val dataProvided: List<DataIdentifier<T>>
        get() {
            return providedIds
        }

    final override suspend fun provide(id: DataIdentifier<*>): Any? {
        val rejection = requirements?.checkRejection()

        // A non-null rejection is returned as is; otherwise only an id equal to soleId reaches
        // provide(), and any other id gets null.
        return rejection?.let { rejectedValue ->
            rejectedValue
        } ?: if (id == soleId) {
            provide()
        } else {
            null
        }
    }

    abstract suspend fun provide(): T

    override suspend fun invalidate() {
    }
}
