/*
 * Holds one ActivityResult and, when invoked as a suspend function, hands it to the agent's
 * authentication-response handling.
 */
package com.belnevio.auth

import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineScope

internal class ActivityResultHandler(
    private val agent: LifecycleAwareFidoAgent,
    private val activityResult: ActivityResult
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        agent.handleAuthenticationResponse(activityResult)
    }
}
