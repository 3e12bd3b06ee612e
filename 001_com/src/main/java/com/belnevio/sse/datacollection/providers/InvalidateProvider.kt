/*
 * Invalidates the registration's provider directly, without taking its mutex.
 */
package com.belnevio.sse.datacollection.providers

internal suspend fun invalidateProvider(registration: DataManager.ProviderRegistration) {
    registration.provider.invalidate()
}
