package com.belnevio.sse.core.api

import com.belnevio.sse.models.ServerKeys
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
/**
 * Holds the values ApiCore's startup calls need, so all of them are issued against one
 * caller-given scope.
 */
internal class ApiCoreSyncLauncher(
    private val core: ApiCore,
    private val initFirst: String?,
    private val initSecond: String,
    private val initThird: String,
    private val keys: ServerKeys,
    private val advertisingId: String?
) {
    // Each startup task runs in its own coroutine in the given scope; the last one's job is returned.
    suspend operator fun invoke(scope: CoroutineScope): Job {
        scope.launch { RsaKeyEnsureLambda(core)(this) }
        scope.launch {
            core.storeInitParams(initFirst, initSecond, initThird, keys)
        }
        scope.launch { core.handleDeviceIdentifiers() }
        scope.launch { core.handleDeviceAccess() }
        // Only this call's result reaches the caller; the earlier calls' results are dropped.
        return scope.launch { core.handleAdvertisingId(advertisingId) }
    }
}
