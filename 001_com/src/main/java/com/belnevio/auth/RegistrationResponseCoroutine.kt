/*
 * Forwards the activity result of a FIDO registration to the agent, which handles the client
 * registration response.
 */
package com.belnevio.auth

import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.registrationResponse(
    agent: LifecycleAwareFidoAgent,
    activityResult: ActivityResult
) {
    agent.handleFidoClientRegistrationResponse(
        activityResult
    )
}
