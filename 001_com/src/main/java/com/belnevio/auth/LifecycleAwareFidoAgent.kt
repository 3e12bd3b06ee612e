/*
 * Runs passkey registration and sign-in through the Google Play services FIDO2 client, with a
 * backend relying-party API on one side and activity-result launchers on the other. Each start
 * method waits until the lifecycle is started, awaits the backend API, turns the server's WebAuthn
 * options into Google's option types, gets a pending intent and launches it. The launchers' result
 * callbacks read the credential from the returned intent, send it to the backend's finish call and
 * report the outcome through the callback handler. Failures are caught and reported as failed
 * callbacks rather than thrown to the caller.
 */
package com.belnevio.auth

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.fido.Fido
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.fido2.Fido2ApiClient
import com.google.android.gms.fido.fido2.api.common.Attachment
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria
import com.google.android.gms.fido.fido2.api.common.EC2Algorithm
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity
import com.google.android.gms.fido.fido2.api.common.RSAAlgorithm
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement
import com.belnevio.InMobileException
import com.belnevio.auth.api.AFAServerApi
import com.belnevio.auth.api.AuthenticatorSiteConfig
import com.belnevio.auth.webauthn.PublicKeyCredentialUserEntity
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.logging.error
import com.belnevio.sse.logging.info
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * The instance must be built while the lifecycle owner is not yet STARTED. The launchers are
 * registered in init, and AndroidX rejects registering with a LifecycleOwner that has already
 * reached STARTED.
 */
class LifecycleAwareFidoAgent internal constructor(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    activityResultRegistry: ActivityResultRegistry,
    callback: InMobileFIDO.Callback,
    internal val afaRemoteApi: Deferred<AFAServerApi>,
    private val siteConfig: Deferred<AuthenticatorSiteConfig>,
) {
    /**
     * Every coroutine here, and those of the callback handler, runs in the owner's scope, so work
     * in flight is cancelled when the owner is destroyed.
     */
    private val lifecycleScope = lifecycleOwner.lifecycleScope

    internal val gmsFidoClient: Fido2ApiClient = Fido.getFido2ApiClient(context)

    /**
     * Assigned once in init; launching it starts the Google credential-creation UI, whose result
     * goes to handleFidoClientRegistrationResponse.
     */
    private val createCredentialIntentLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Assigned once in init; its result goes to handleAuthenticationResponse.
     */
    internal val authenticationIntentLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Shares the lifecycle scope above and is the single place where success and failure are
     * reported back to the caller.
     */
    internal val callbackHandler: CallbackHandler = CallbackHandler(lifecycleScope, callback)

    init {
        // The result lambda is not suspending, so it launches a coroutine to run the suspending
        // handler that calls the backend.
        createCredentialIntentLauncher = activityResultRegistry.register(
            "InMobileFIDO_credentialCreation",
            lifecycleOwner,
            ActivityResultContracts.StartIntentSenderForResult()
        ) { lifecycleScope.launch { handleFidoClientRegistrationResponse(it) } }

        authenticationIntentLauncher = activityResultRegistry.register(
            "InMobileFIDO_authentication",
            lifecycleOwner,
            ActivityResultContracts.StartIntentSenderForResult()
        ) { lifecycleScope.launch { handleAuthenticationResponse(it) } }
    }

    /**
     * Returns the Context passed to the constructor.
     */
    fun getContext(): Context = context

    /**
     * A null userHandle is sent to the backend as null and skips the length check. A non-null one
     * must pass validateUserHandle, or the failed callback fires.
     */
    fun passkeyStartAuthentication(userHandle: ByteArray?) {
        // Waits until the owner is at least STARTED before calling the backend, so the launcher is
        // never started while the UI is in the background.
        lifecycleScope.launchWhenStarted {
            // Declared outside the try so that launching the intent stays outside it. A failure in
            // the launcher is then not reported as a backend error.
            lateinit var pendingIntent: PendingIntent
            try {
                // The API is awaited before the handle is validated, because the receiver is
                // evaluated before the argument.
                val requestOptions = afaRemoteApi.await().authenticationStart(userHandle?.validateUserHandle())

                // The Google client returns a Task, and the coroutine suspends on it until the
                // pending intent is ready.
                pendingIntent = gmsFidoClient.getSignPendingIntent(
                    copyToGoogleCredentialRequestOptions(requestOptions)
                ).await()
            } catch (t: Throwable) {
                val errorMessage = "Error while attempting to start authentication negotiation with the backend"
                logger.error(t) { errorMessage }
                // Exceptions that are already InMobileException are passed on unchanged; anything
                // else is wrapped as a server error carrying the message above.
                callbackHandler.fireAuthenticationFailed(
                    (t as? InMobileException) ?: InMobileFidoException.serverError(errorMessage, t)
                )
                // Returning here is required because pendingIntent was never assigned, and reading
                // the lateinit would throw.
                return@launchWhenStarted
            }

            authenticationIntentLauncher.launch(
                IntentSenderRequest.Builder(pendingIntent).build()
            )
        }
    }

    /**
     * Follows the same steps as passkeyStartAuthentication, but the user handle is required and
     * its length is always checked.
     */
    fun passkeyStartRegistration(userHandle: ByteArray, username: String, displayName: String) {
        lifecycleScope.launchWhenStarted {
            lateinit var pendingIntent: PendingIntent
            try {
                val publicKeyCredentialCreationOptions = afaRemoteApi.await().registrationStart(
                    PublicKeyCredentialUserEntity(
                        username,
                        userHandle.validateUserHandle(),
                        displayName
                    )
                )

                // The site config supplies the relying-party domain that the Google options use in
                // place of anything the server sent.
                val googleCreationOptions = copyToGoogleCredentialCreationOptions(
                    siteConfig.await(),
                    publicKeyCredentialCreationOptions
                )

                pendingIntent = gmsFidoClient.getRegisterPendingIntent(googleCreationOptions).await()
            } catch (t: Throwable) {
                val errorMessage = "Error while attempting to start registration negotiation with the backend"
                logger.error(t) { errorMessage }
                callbackHandler.fireRegistrationFailed(
                    (t as? InMobileException) ?: InMobileFidoException.serverError(errorMessage, t)
                )
                return@launchWhenStarted
            }

            logger.info { "Prompting for credential creation..." }
            createCredentialIntentLauncher.launch(
                IntentSenderRequest.Builder(pendingIntent).build()
            )
        }
    }

    // A user handle must be between 1 and 64 bytes long
    internal fun ByteArray.validateUserHandle(): ByteArray {
        // A 1-byte or 64-byte handle passes. An empty one or a 65-byte one throws an
        // illegal-argument InMobileFidoException.
        if (size in 1..64) {
            return this
        }
        throw InMobileFidoException.illegalArgument("User handle must be between 1 and 64 bytes long")
    }

    /**
     * Returns null both for a non-OK result, such as a user cancel, and for a missing extra.
     * Callers treat null as "no response" without telling the two apart.
     */
    private fun extractCredential(result: ActivityResult): PublicKeyCredential? {
        // Only the non-OK case returns quietly; the caller's null branch logs it.
        return if (result.resultCode != Activity.RESULT_OK) {
            null
        } else {
            val credentialBytes = result.data?.getByteArrayExtra("FIDO2_CREDENTIAL_EXTRA")
            if (credentialBytes == null) {
                logger.error { "No response from FIDO client" }
                null
            } else {
                PublicKeyCredential.deserializeFromBytes(credentialBytes)
            }
        }
    }

    internal suspend fun handleFidoClientRegistrationResponse(payload: ActivityResult) {
        val credential = extractCredential(payload)
        // The null, error and attestation branches each fire one failed or successful callback. A
        // credential of the wrong kind lands in else and is reported as an invalid response.
        when (val response = credential?.response) {
            is AuthenticatorAttestationResponse -> {
                logger.info { "Registering new credential" }

                try {
                    // Copies the Google attestation into the library's own WebAuthn type, which is
                    // what the backend API accepts.
                    val attestationResponse = com.belnevio.auth.webauthn.AuthenticatorAttestationResponse(
                        response.clientDataJSON,
                        response.attestationObject
                    )
                    val passkey = afaRemoteApi.await().registrationFinish(
                        credential!!.id,
                        attestationResponse
                    )

                    logger.info { "Credential created and registered" }
                    // The passkey id and name come from the backend's reply, not from the Google
                    // credential.
                    callbackHandler.fireRegistrationSuccessful(passkey.id, passkey.name)
                } catch (t: Throwable) {
                    // The cause's message is appended to the report, or "Unspecified error" if it
                    // has none.
                    val errorMessage = "Error while attempting to complete registration with the backend: " +
                            (t.message ?: "Unspecified error")
                    logger.error(t) { errorMessage }
                    callbackHandler.fireRegistrationFailed(
                        (t as? InMobileException) ?: InMobileFidoException.serverError(errorMessage, t)
                    )
                }
            }
            is AuthenticatorErrorResponse -> callbackHandler.fireRegistrationFailed(
                InMobileFidoException.googleClientError(response.errorCode, response.errorMessage)
            )
            else -> {
                if (response == null) {
                    val errorMessage = "No response from Google FIDO client. Operation may have been aborted."
                    logger.error { errorMessage }
                    callbackHandler.fireRegistrationFailed(
                        InMobileFidoException.googleClientInvalidResponse(errorMessage)
                    )
                } else {
                    logger.error { "Unexpected response type: ${response::class.qualifiedName}" }
                    callbackHandler.fireRegistrationFailed(
                        InMobileFidoException.googleClientInvalidResponse(
                            "Google API client returned an unexpected FIDO2 response type for an attestation request: " +
                                    response::class.qualifiedName
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors handleFidoClientRegistrationResponse for assertions. It adds one rule: the chosen
     * credential must carry a user handle, because the backend finish call needs it.
     */
    internal suspend fun handleAuthenticationResponse(payload: ActivityResult) {
        val credential = extractCredential(payload)
        when (val response = credential?.response) {
            is AuthenticatorAssertionResponse -> {
                logger.info { "Validating credential..." }
                try {
                    // A credential without a user handle ends in the catch below, so the backend
                    // is never called for it.
                    val userHandle = requireNotNull(response.userHandle) {
                        InMobileFidoException.illegalState(
                            "The chosen credential carries no user handle. A user handle is required when using AFA."
                        )
                    }

                    val assertionResponse = com.belnevio.auth.webauthn.AuthenticatorAssertionResponse(
                        response.clientDataJSON,
                        response.authenticatorData,
                        response.signature,
                        userHandle
                    )
                    // The credential id, the user handle and the assertion all go to the backend,
                    // which checks them and names the passkey used.
                    val passkey = afaRemoteApi.await().authenticationFinish(
                        credential!!.id,
                        userHandle,
                        assertionResponse
                    )

                    logger.info { "Authentication successful" }
                    callbackHandler.fireAuthenticationSuccessful(passkey.id, passkey.name)
                } catch (t: Throwable) {
                    val errorMessage = "Error while attempting to complete authentication with the backend: " +
                            (t.message ?: "Unspecified error")
                    logger.error(t) { errorMessage }
                    callbackHandler.fireAuthenticationFailed(
                        (t as? InMobileException) ?: InMobileFidoException.serverError(errorMessage, t)
                    )
                }
            }

            is AuthenticatorErrorResponse -> callbackHandler.fireAuthenticationFailed(
                InMobileFidoException.googleClientError(response.errorCode, response.errorMessage)
            )
            else -> {
                if (response == null) {
                    val errorMessage = "No response from Google FIDO client. Operation may have been aborted."
                    logger.error { errorMessage }
                    callbackHandler.fireAuthenticationFailed(
                        InMobileFidoException.googleClientInvalidResponse(errorMessage)
                    )
                } else {
                    logger.error { "Unexpected response type: ${response::class.qualifiedName}" }
                    callbackHandler.fireAuthenticationFailed(
                        InMobileFidoException.googleClientInvalidResponse(
                            "Google API client returned an unexpected FIDO2 response type for an assertion request: " +
                                    response::class.qualifiedName
                        )
                    )
                }
            }
        }
    }

    /**
     * A missing rpId throws IllegalArgumentException. In passkeyStartAuthentication that exception
     * is wrapped as a server error.
     */
    internal fun copyToGoogleCredentialRequestOptions(
        siteResponse: com.belnevio.auth.webauthn.PublicKeyCredentialRequestOptions
    ) = PublicKeyCredentialRequestOptions.Builder().apply {
        setRpId(
            siteResponse.rpId ?: throw IllegalArgumentException(
                "Server did not specify rp.id in PublicKeyCredentialRequestOptions"
            )
        )
        setChallenge(siteResponse.challenge)
        // A null allowCredentials is passed on as a null allow list. Each descriptor keeps the
        // server's type and id.
        setAllowList(siteResponse.allowCredentials?.map {
            PublicKeyCredentialDescriptor(
                it.type,
                it.id,
                // Transports unknown to the Google client are skipped
                it.transports?.mapNotNull { t -> runCatching { Transport.fromString(t) }.getOrNull() }
            )
        })
        // A null timeout stays null. Otherwise the number is passed through unchanged as a Double.
        setTimeoutSeconds(siteResponse.timeout?.toDouble())
    }.build()

    /**
     * The relying party comes from the site config, not from the server response. The
     * authenticator selection is always replaced with fixed values.
     */
    private fun copyToGoogleCredentialCreationOptions(
        siteConfig: AuthenticatorSiteConfig,
        siteResponse: com.belnevio.auth.webauthn.PublicKeyCredentialCreationOptions
    ) = PublicKeyCredentialCreationOptions.Builder().apply {
        // The icon argument is an empty string. The id, name and display name come from the
        // server's user entity.
        setUser(
            com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity(
                siteResponse.user.id,
                siteResponse.user.name,
                "", // icon
                siteResponse.user.displayName,
            )
        )
        setChallenge(siteResponse.challenge)
        // The domain is used as both id and name, and no icon is given.
        setRp(
            PublicKeyCredentialRpEntity(
                siteConfig.relyingPartyDomain,
                siteConfig.relyingPartyDomain,
                null
            )
        )

        // Keep only the algorithms the Google client knows
        val validPubKeyCredParams = siteResponse.pubKeyCredParams.filter {
            // For example, a server list with one supported algorithm and one unknown algorithm
            // becomes a one-entry list. If every entry is unknown, the parameter list is set
            // empty.
            EC2Algorithm.values().any { algo -> it.alg == algo.algoValue } ||
                    RSAAlgorithm.values().any { algo -> it.alg == algo.algoValue }
        }
        setParameters(
            validPubKeyCredParams.map {
                com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters(
                    it.type,
                    it.alg
                )
            }
        )

        // Built only so it can be compared with and logged against the fixed criteria below. Null
        // when the server sent no authenticatorSelection.
        val siteSelectionCriteria = siteResponse.authenticatorSelection?.let {
            AuthenticatorSelectionCriteria.Builder()
                .apply {
                    // The attachment and resident-key strings are each applied only when present;
                    // the requireResidentKey flag is always set.
                    it.authenticatorAttachment?.let { setAttachment(Attachment.fromString(it)) }
                    it.residentKey?.let { setResidentKeyRequirement(ResidentKeyRequirement.fromString(it)) }
                    setRequireResidentKey(it.requireResidentKey)
                }
                .build()
        }
        // The server's selection criteria are only logged; these are always used
        val ourSelectionCriteria = AuthenticatorSelectionCriteria.Builder()
            .setAttachment(Attachment.PLATFORM)
            .setResidentKeyRequirement(ResidentKeyRequirement.RESIDENT_KEY_PREFERRED) // Allow discoverable *and* non-discoverable credentials
            .setRequireResidentKey(false)
            .build()

        // Compares with AuthenticatorSelectionCriteria equality. A server that sent no selection
        // gives null, which never equals ours, so that case is always logged.
        if (siteSelectionCriteria != ourSelectionCriteria) {
            Bio.i(buildString {
                @Suppress("DEPRECATION")
                fun com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria.describe() = buildString {
                    append('{')
                    append("\"authenticatorAttachment\": \"")
                    append(attachmentAsString)
                    append("\", \"requireResidentKey\": \"")
                    append(requireResidentKey)
                    append("\", \"userVerification\": \"")
                    append("null")
                    append("\", \"residentKey\": \"")
                    append(residentKeyRequirementAsString)
                    append('"')
                    append('}')
                }

                append("Server specified \n")
                // When the server sent no selection, the safe call yields null and "null" is
                // appended.
                append(siteSelectionCriteria?.describe())
                append(", but we will use\n")
                append(ourSelectionCriteria.describe())
            })
        }
        setAuthenticatorSelection(ourSelectionCriteria)
        // Uses the same timeout conversion as the request options.
        setTimeoutSeconds(siteResponse.timeout?.toDouble())
    }.build()

    companion object {
        // An alias for Bio, so the extension functions error and info can be called as
        // logger.error and logger.info.
        internal val logger = Bio
    }
}
