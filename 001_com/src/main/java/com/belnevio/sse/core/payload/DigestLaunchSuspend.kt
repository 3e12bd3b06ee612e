package com.belnevio.sse.core.payload

import k7.B_2
import k7.F_2
import k7.I
import kotlin.jvm.internal.Ref

internal class DigestLaunchSuspend(
    private val core: OpaqueObjectCore,
    private val ref: Ref.ObjectRef<I>,
) : suspend (B_2) -> Unit {

    // Starts the digest generation in the given scope and hands the running job back through ref.
    override suspend fun invoke(scope: B_2) {
        // Each invoke overwrites ref.element, so ref holds only the most recent launch.
        ref.element = F_2.b(scope, null, DigestAppObjectSuspend(core), 3)
    }
}
