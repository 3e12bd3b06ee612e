package com.belnevio.sse.core.api

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs [ApiCoreImpl.handleDeviceAccess].
 */
internal class DeviceAccessLambda(
    private val impl: ApiCoreImpl
) {
    /**
     * Needs a CoroutineScope receiver, though the body never uses the scope.
     */
    suspend operator fun CoroutineScope.invoke() {
        impl.handleDeviceAccess()
    }
}
