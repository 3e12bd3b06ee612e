/*
 * Ignores the given coroutine scope and returns the application object built by
 * core.generateAndroidMessageDigestAppObj.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.models.IApplicationObject
import kotlinx.coroutines.CoroutineScope
internal class DigestAppObjectSuspend(
    private val core: OpaqueObjectCore,
) : suspend (CoroutineScope) -> IApplicationObject {

    override suspend fun invoke(scope: CoroutineScope): IApplicationObject {
        return core.generateAndroidMessageDigestAppObj()
    }
}
