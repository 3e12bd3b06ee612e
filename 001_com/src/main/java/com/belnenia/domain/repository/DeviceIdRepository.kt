package com.belnenia.domain.repository

/**
 * This installation's id and push token as the service knows them.
 */
interface DeviceIdRepository {
    /**
     * Sends the device id and the current push token to the service.
     */
    fun syncTokens()
}
