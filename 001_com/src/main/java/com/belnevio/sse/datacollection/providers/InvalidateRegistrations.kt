package com.belnevio.sse.datacollection.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Returns once every invalidation has been launched; each runs as a child of this scope and may
 * still be running.
 */
internal suspend fun CoroutineScope.invalidateRegistrations(
    dataManager: DataManager
) = dataManager.registrations.forEach { registration ->
    // The registration's mutex is held only while its invalidation is launched;
    // the launched job is not awaited.
    registration.mutex.withLock {
        launch {
            invalidateProvider(registration)
        }
    }
}
