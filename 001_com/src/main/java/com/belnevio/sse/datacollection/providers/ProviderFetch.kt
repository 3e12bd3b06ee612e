package com.belnevio.sse.datacollection.providers
import kotlinx.coroutines.sync.Mutex

/**
 * Collects data for [idsFromProvider] from [registration] while the provider's mutex is held.
 * Without a registration, every identifier is paired with [NoProvider].
 */
internal suspend fun fetchFromProvider(
    registration: DataManager.ProviderRegistration?,
    idsFromProvider: List<DataIdentifier<*>>,
    manager: DataManager
): List<Pair<DataIdentifier<*>, CollectionResult>> {
    // Every requested id still gets a result. An empty list gives an empty list.
    if (registration == null) {
        return idsFromProvider.map { Pair(it, NoProvider) }
    }
    val mutex = registration.mutex as Mutex
    mutex.lock()
    try {
        return manager.collectFromProvider(idsFromProvider, registration.provider)
    } finally {
        mutex.unlock(null)
    }
}
