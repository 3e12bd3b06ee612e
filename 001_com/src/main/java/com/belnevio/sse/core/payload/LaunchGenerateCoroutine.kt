package com.belnevio.sse.core.payload

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.models.IApplicationObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
/**
 * Starts the app object generation asynchronously in the given scope and stores its deferred result
 */
internal class LaunchGenerateCoroutine(
    private val resultRef: Ref.ObjectRef<Deferred<InMobileResult<IApplicationObject>>>,
    private val impl: OpaqueObjectCore
) {

    /**
     * Does not wait for generation to finish: resultRef receives the deferred result right away,
     * replacing any earlier value, and readers must await it.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // default context and start mode
        resultRef.element = scope.async { GenerateAppObjectCoroutine(impl).invoke(this) }
    }
}
