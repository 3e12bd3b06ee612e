package com.belnevio.sse.datacollection.providers

import com.belnevio.sse.logging.Bio

/**
 * Collected results, keyed by [DataIdentifier]
 */
class DataCollectionResults(evals: List<Pair<DataIdentifier<*>, CollectionResult>>) {

    /**
     * With duplicate identifiers, the last pair in evals wins. Keys match by name and type
     * together.
     */
    private val results = evals.toMap()

    /**
     * Get a [CollectionOk] result or throw
     *
     * @param id [DataIdentifier] to search for
     * @return the collected value if it exists
     *
     * @throws IllegalStateException if [id] has a general error, a missing disclosure or permission, or no provider
     * @throws Exception if [id] is not applicable or unsupported
     * @throws NoSuchElementException if [id] was not provided in the collection
     */
    fun <T> getOrThrow(id: DataIdentifier<T>): T = when (val result = results[id]) {
        is CollectionOk -> result.value as T
        is InMobileCollectionError -> throw result.exception
        is GeneralError -> throw IllegalStateException("$id unavialable due an error: ${result.message}")
        is LackingDisclosure -> throw IllegalStateException("$id unavailable due to missing disclosure: ${result.getDisclosure()}")
        is PermissionDenied -> throw IllegalStateException("$id unavailable due to missing permission: ${result.permission}")
        // These two results are matched by equality, not type, and throw a plain Exception rather
        // than IllegalStateException.
        NotApplicable,
        Unsupported -> throw Exception("Datum $id is not available on this device")
        is NoProvider -> throw IllegalStateException("No DataProvider found for $id")
        // Null means the id was never in the collection, which differs from a failed collection.
        null -> throw NoSuchElementException("$id was not collected")
    }

    /**
     * Get a [CollectionOk] result or a fallback value
     *
     * @param id [DataIdentifier] to search for
     * @param fallback called with the non-ok result to produce the value to return
     * @return the collected value or the value of [fallback]
     *
     * @throws NoSuchElementException if [id] was not provided in the collection
     */
    fun <T> getOrElse(id: DataIdentifier<T>, fallback: (CollectionResult) -> T): T = when (val result = results[id]) {
        is CollectionOk -> result.value as T
        // An absent id throws instead of reaching fallback, so fallback only ever sees a non-ok
        // result.
        null -> throw NoSuchElementException("$id was not collected")
        else -> fallback(result)
    }

    /**
     * Get a [CollectionOk] result or null
     *
     * @param id [DataIdentifier] to search for
     * @return the collected value or null
     *
     * @throws NoSuchElementException if [id] was not provided in the collection
     */
    fun <T> getOrNull(id: DataIdentifier<T>): T? = when (val result = results[id]) {
        is CollectionOk -> result.value as T
        // Null is returned only for ids that were collected but failed. Absent ids still throw.
        null -> throw NoSuchElementException("$id was not collected")
        is GeneralError -> {
            // general errors are logged at error level
            Bio.e("Datum $id unavailable due to $result")
            null
        }
        else -> {
            // Other non-ok results are expected outcomes, so they are logged at info level.
            Bio.i("Datum $id unavailable due to $result")
            null
        }
    }

    /**
     * Retrieve the raw [CollectionResult]
     */
    fun <T> getRaw(id: DataIdentifier<T>): CollectionResult? = results[id]

}
