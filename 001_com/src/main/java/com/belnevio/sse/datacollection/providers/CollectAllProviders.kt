/*
 * Runs fetchFromProvider for every registration concurrently inside the receiver scope, then
 * merges all returned identifier/result pairs into one list.
 */
package com.belnevio.sse.datacollection.providers

import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches data from every provider in [idsByProvider] concurrently.
 */
internal suspend fun CoroutineScope.collectAllProviders(
    idsByProvider: Map<DataManager.ProviderRegistration, List<DataIdentifier<*>>>,
    manager: DataManager
): List<Pair<DataIdentifier<*>, CollectionResult>> {
    val jobs = idsByProvider.map { (registration, ids) ->
        async { fetchFromProvider(registration, ids, manager) }
    }
    // Results stay grouped per provider, in map iteration order.
    return jobs.flatMap { it.await() }
}
