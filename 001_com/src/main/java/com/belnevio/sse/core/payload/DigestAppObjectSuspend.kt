package com.belnevio.sse.core.payload

import com.belnevio.sse.models.IApplicationObject
import k7.B_2

internal class DigestAppObjectSuspend(
    private val core: OpaqueObjectCore,
) : suspend (B_2) -> IApplicationObject {

    /**
     * Ignores scope; the object always comes from the core's digest generator.
     */
    override suspend fun invoke(scope: B_2): IApplicationObject {
        return core.generateAndroidMessageDigestAppObj()
    }
}
