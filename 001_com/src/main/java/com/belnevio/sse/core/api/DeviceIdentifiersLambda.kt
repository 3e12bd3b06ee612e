package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that stores the result of [ApiCore.handleDeviceIdentifiers] in [result].
 */
internal class DeviceIdentifiersLambda(
    private val result: Ref.ObjectRef<InMobileResult<String>>,
    private val impl: ApiCore
) {
    suspend operator fun CoroutineScope.invoke() {
        // The result goes back through the shared ref, so read it only after this coroutine
        // finishes.
        result.element = impl.handleDeviceIdentifiers()
    }
}
