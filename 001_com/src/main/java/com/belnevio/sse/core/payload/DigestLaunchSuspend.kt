package com.belnevio.sse.core.payload

import com.belnevio.sse.models.IApplicationObject
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class DigestLaunchSuspend(
    private val core: OpaqueObjectCore,
    private val ref: Ref.ObjectRef<Deferred<IApplicationObject>>,
) : suspend (CoroutineScope) -> Unit {

    // Starts the digest generation in the given scope and hands the running job back through ref.
    override suspend fun invoke(scope: CoroutineScope) {
        // Each invoke overwrites ref.element, so ref holds only the most recent launch.
        ref.element = scope.async(block = DigestAppObjectSuspend(core))
    }
}
