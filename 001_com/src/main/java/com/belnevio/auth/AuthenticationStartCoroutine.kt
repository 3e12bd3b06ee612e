/*
 * Starts a FIDO authentication. If a user handle is given it is validated first; then the remote
 * API supplies request options, which are converted for the Google FIDO client, and the resulting
 * sign intent is launched. Any thrown failure is logged and reported through the agent's callback
 * handler instead.
 */
package com.belnevio.auth

import androidx.activity.result.IntentSenderRequest
import com.belnevio.sse.logging.error
import kotlinx.coroutines.CoroutineScope
import com.belnevio.InMobileException

internal suspend fun CoroutineScope.authenticationStart(bs: ByteArray?, agent: LifecycleAwareFidoAgent) {
    runCatching {
        if (bs != null) {
            with(agent) { bs.validateUserHandle() }
        }
        val api = agent.afaRemoteApi.await()
        val webAuthnPublicKeyCredentialRequestOptions = api.authenticationStart(bs)
        val signPendingIntent = agent.gmsFidoClient.getSignPendingIntent(
            agent.copyToGoogleCredentialRequestOptions(
                webAuthnPublicKeyCredentialRequestOptions
            )
        )
        // Suspends until the sign intent task has completed
        signPendingIntent.await()
    }.onFailure { throwable ->
        LifecycleAwareFidoAgent.logger.error(throwable) {
            "Error while attempting to start authentication negotiation with the server"
        }
        // Failures that are not already an InMobileException are wrapped as a server error, which
        // is also passed the original throwable.
        agent.callbackHandler.fireAuthenticationFailed(
            throwable as? InMobileException
                ?: InMobileFidoException.serverError(
                    "Error while attempting to start authentication negotiation with the server",
                    throwable
                )
        )
    }.onSuccess { pendingIntent ->
        val intentSenderRequest =
            IntentSenderRequest.Builder(pendingIntent).build()
        // This runs only on success, once the sign task has produced its pending intent.
        agent.authenticationIntentLauncher.launch(intentSenderRequest)
    }
}
