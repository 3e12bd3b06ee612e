/*
 * Keeps an ApiCore and, when invoked with a CoroutineScope receiver, suspends on its device-access
 * handler, returning Unit.
 */
package com.belnevio.sse.core.api

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs [ApiCore.handleDeviceAccess].
 */
internal class DeviceAccessLambda(
    private val impl: ApiCore
) {
    suspend operator fun CoroutineScope.invoke() {
        impl.handleDeviceAccess()
    }
}
