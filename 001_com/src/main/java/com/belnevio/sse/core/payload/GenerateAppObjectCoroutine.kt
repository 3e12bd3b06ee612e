/*
 * Wraps the app object built by the supplied OpaqueObjectCore in a successful InMobileResult; no
 * failure result is built here, so an exception thrown during generation reaches the caller.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.models.IApplicationObject
import kotlinx.coroutines.CoroutineScope
/**
 * Async block that returns the generated app object
 */
internal class GenerateAppObjectCoroutine(
    private val impl: OpaqueObjectCore
) {

    suspend operator fun invoke(scope: CoroutineScope): InMobileResult<IApplicationObject> {
        return InMobileResult.success(impl.generateAndroidMessageDigestAppObj())
    }
}
