/*
 * Talks to a FIDO server over HTTP for WebAuthn registration and authentication, each done as a
 * start call followed by a finish call, all JSON POSTs. Every request goes through postRequest,
 * which serializes it, suspends on the OkHttp call through Call.await and decodes the body as an
 * AFAResponse; postExpecting then checks that the subtype is the one the caller needs.
 * registrationStart stores the user entity that registrationFinish later reads back and checks
 * against the server's answer, so registrationStart must succeed first. The cookie jar keeps only
 * the server's session cookie and sends it back on later requests to matching URLs.
 */
package com.belnevio.auth.api

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.fullstory.FS
import com.belnevio.InMobileException
import com.belnevio.auth.InMobileFidoException
import com.belnevio.auth.webauthn.AuthenticatorAssertionResponse
import com.belnevio.auth.webauthn.AuthenticatorAttestationResponse
import com.belnevio.auth.webauthn.PublicKeyCredentialCreationOptions
import com.belnevio.auth.webauthn.PublicKeyCredentialForAssertion
import com.belnevio.auth.webauthn.PublicKeyCredentialForAttestation
import com.belnevio.auth.webauthn.PublicKeyCredentialRequestOptions
import com.belnevio.auth.webauthn.PublicKeyCredentialUserEntity
import com.belnevio.sse.ext.base64Encode
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.networking.NetworkInterceptors
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Suspends until the enqueued call completes, resuming with the response or the I/O error;
 * cancelling the coroutine cancels the HTTP call. The caller owns the returned Response and must
 * close it.
 */
suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Once the coroutine is cancelled, the failure produced by cancelling the call
                    // is not delivered to the continuation.
                    if (continuation.isCancelled) return


                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response)
                }
            }
        )
        // Registered after enqueue, so cancellation of the coroutine reaches a call that is
        // already in flight.
        continuation.invokeOnCancellation(CallCancelHandler(this))
    }
}

/**
 * Cancels the wrapped call whatever the cancellation cause, including a null one.
 */
private class CallCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}

internal class AFAServerApi(
    val siteConfig: AuthenticatorSiteConfig,
    private val logger: Bio.Companion = Bio
) {
    private val cookieJar = SessionCookieJar()
    private val userEntityStore = UserEntityStore()
    /**
     * Reads time out after 30 seconds, writes and connects after 40; the cookie jar makes the
     * session cookie from one response go out on the next request.
     */
    private val httpClient = OkHttpClient.Builder()
        .apply {
            // Both calls add interceptors to this builder before it is built, so they apply to
            // every request this client sends.
            FS.okhttp_addInterceptors(this)
            NetworkInterceptors.inject(this)
            cookieJar(cookieJar)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(40, TimeUnit.SECONDS)
            connectTimeout(40, TimeUnit.SECONDS)
        }.build()

    /**
     * ignoreUnknownKeys lets responses carry fields that the response classes do not declare
     * without failing decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Parsed once at construction; toHttpUrl throws IllegalArgumentException for a malformed URL,
     * so a bad site config fails when this object is created rather than on the first request.
     */
    private val registrationUrl = this.siteConfig.registrationURL.toHttpUrl()
    private val authenticationUrl = this.siteConfig.authenticationURL.toHttpUrl()
    /**
     * Any status other than the exact, case-sensitive string "Ok" throws, with the server's error
     * list encoded as JSON in the message.
     */
    private fun checkServerStatus(response: ServerResponse) {
        if (response.status != "Ok") {
            throw InMobileFidoException.serverError("Authentication server returned an error: ${Json.encodeToString(response.serverErrors)}")
        }
    }

    /**
     * Returns the decoded body only for a 2xx response; a missing body or a non-2xx status becomes
     * a server error, and a non-2xx body is logged with its status code first.
     */
    private suspend fun postRequest(url: HttpUrl, request: AFARequest): AFAResponse {
        try {
            val request = Request.Builder()
                .url(url)
                .post(json.encodeToString(request).toRequestBody(jsonMediaType))
                .build()

            // use closes the response once the body has been read, both when decoding succeeds and
            // when it throws.
            return httpClient.newCall(request).await().use { response ->
                when (response.isSuccessful) {
                    true -> json.decodeFromString(
                        response.body?.string() ?: throw InMobileFidoException.serverError("FIDO server at $url returned an unexpectedly empty response")
                    )
                    else -> {
                        // string() consumes the body, so it is read once and the same text goes to
                        // both the log and the exception.
                        val errorBody = response.body?.string() ?: "(empty)"
                        logger.e("FIDO server error from $url: Status ${response.code}, body $errorBody")
                        throw InMobileFidoException.serverError(
                            "FIDO server at $url was unable to fulfill our request: $errorBody"
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // InMobileException subtypes and cancellation pass through unchanged. Anything else,
            // such as I/O or serialization failures, is wrapped with the server URL as its cause.
            when (ex) {
                is InMobileException, is CancellationException -> throw ex
                else -> throw InMobileFidoException.serverError(
                    description = "An error was encountered while attempting to communicate with FIDO server at $url",
                    thrownError = ex
                )
            }
        }
    }

    /**
     * Narrows the decoded response to the subtype the caller asked for; reified keeps the type at
     * runtime for the is-check and the class names. For example, expecting AFAResultResponse when
     * the server sent a challenge response throws a server error naming both classes.
     */
    private suspend inline fun <reified ExpectedResponseType : AFAResponse> postExpecting(
        url: HttpUrl,
        request: AFARequest
    ): ExpectedResponseType {
        return when (val response = postRequest(url, request)) {
            is ExpectedResponseType -> response
            else -> throw InMobileFidoException.serverError("Server returned a ${response::class.simpleName} when a ${ExpectedResponseType::class.simpleName} was expected.")
        }
    }

    /**
     * Sends the signed assertion for credentialId and returns the user the server reports, built
     * from its userAccountId with username used as both name and displayName. A non-Ok status or a
     * missing id or name throws a server error.
     */
    suspend fun authenticationFinish(
        credentialId: String,
        userHandle: ByteArray,
        response: AuthenticatorAssertionResponse
    ): PublicKeyCredentialUserEntity {
        val request = AFAAuthenticationResultRequest(
            data = AFAAuthenticationResultRequest.Data(
                afaToken = "000000000000000",
                userAccountId = userHandle,
                getCredResult = PublicKeyCredentialForAssertion(
                    id = credentialId,
                    type = "public-key",
                    getClientExtensionResults = null,
                    response = response
                )
            )
        )
        val result = postExpecting<AFAResultResponse>(
            url = authenticationUrl,
            request = request
        )

        checkServerStatus(result.data.serverResponse)
        val userAccountId = result.data.userAccountId
        if (userAccountId == null) {
            Bio.e("$authenticationUrl returned no userAccountId")
            throw InMobileFidoException.serverError("Authentication server returned an invalid response")
        }
        val username = result.data.username
        if (username == null) {
            Bio.e("$authenticationUrl returned no username")
            throw InMobileFidoException.serverError("Authentication server returned an invalid response")
        }
        return PublicKeyCredentialUserEntity(
            id = userAccountId,
            name = username,
            displayName = username
        )
    }

    /**
     * Asks for an authentication challenge; userHandle is passed on as is, so the request may
     * carry a null account id. The server's request options are returned, and their absence
     * throws.
     */
    suspend fun authenticationStart(userHandle: ByteArray?): PublicKeyCredentialRequestOptions {
        val request = AFAAuthenticationChallengeRequest(
            data = AFAAuthenticationChallengeRequest.Data(
                userAccountId = userHandle
            )
        )
        val result = postExpecting<AFAAuthenticationChallengeResponse>(
            url = authenticationUrl,
            request = request
        )

        checkServerStatus(result.data.serverResponse)
        return result.data.getCredOptions ?: run {
            Bio.e("$authenticationUrl returned no PublicKeyCredentialRequestOptions")
            throw InMobileFidoException.serverError("Authentication server returned an invalid response")
        }
    }

    /**
     * Finishes the registration begun by registrationStart, using the entity it stored; with
     * nothing stored, error() throws IllegalStateException before any request is sent.
     */
    suspend fun registrationFinish(
        credentialId: String,
        authenticatorResponse: AuthenticatorAttestationResponse
    ): PublicKeyCredentialUserEntity {
        val userEntity = userEntityStore.getUserEntity() ?: error("Registration request information was not found")
        val request = AFARegistrationResultRequest(
            data = AFARegistrationResultRequest.Data(
                afaToken = "000000000000000",
                userAccountId = userEntity.id,
                createCredResult = PublicKeyCredentialForAttestation(
                    id = credentialId,
                    type = "public-key",
                    getClientExtensionResults = JsonObject(emptyMap()),
                    response = authenticatorResponse
                )
            )
        )
        val response = postExpecting<AFAResultResponse>(
            url = registrationUrl,
            request = request
        )

        checkServerStatus(response.data.serverResponse)
        // Compares byte by byte; a null id in the response never equals the stored id, so it also
        // throws.
        if (!userEntity.id.contentEquals(response.data.userAccountId)) {
            Bio.e("$registrationUrl returned user ${response.data.userAccountId?.base64Encode()}, but ${userEntity.id.base64Encode()} was expected")
            throw InMobileFidoException.serverError("Authentication server returned an invalid response")
        }

        // Returns the stored entity, not one built from the response; the store is not cleared, so
        // a repeated finish reuses it until the next registrationStart replaces it.
        return userEntity
    }

    /**
     * Requests creation options for userEntity, sending name as username and displayName as
     * fullName.
     */
    suspend fun registrationStart(
        userEntity: PublicKeyCredentialUserEntity,
    ): PublicKeyCredentialCreationOptions {
        val request = AFARegistrationChallengeRequest(
            data = AFARegistrationChallengeRequest.Data(
                userAccountId = userEntity.id,
                username = userEntity.name,
                fullName = userEntity.displayName
            )
        )
        val response = postExpecting<AFARegistrationChallengeResponse>(
            url = registrationUrl,
            request = request
        )

        checkServerStatus(response.data.serverResponse)
        return (response.data.createCredOptions ?: run {
            Bio.e("$registrationUrl returned no PublicKeyCredentialCreationOptions")
            throw InMobileFidoException.serverError("Authentication server returned an invalid response")
        }).also {
            userEntityStore.setUserEntity(userEntity)
        }
    }

    /**
     * Holds a single user entity between registration start and finish; the mutex orders
     * concurrent reads and writes, and each set replaces the previous value, so overlapping
     * registrations share this one slot.
     */
    private class UserEntityStore {
        val mutex = Mutex()
        private var userEntity: PublicKeyCredentialUserEntity? = null

        suspend fun getUserEntity(): PublicKeyCredentialUserEntity? {
            return mutex.withLock { userEntity }
        }

        suspend fun setUserEntity(userEntity: PublicKeyCredentialUserEntity) {
            mutex.withLock { this.userEntity = userEntity }
        }
    }

    /**
     * Keeps only cookies named fido2-session-id; every other cookie the server sets is dropped.
     */
    private class SessionCookieJar : CookieJar {
        private val cookies = mutableSetOf<Cookie>()

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // Expired cookies are purged on each load, before the rest are matched against the
            // request URL.
            cookies.removeAll { it.expiresAt < System.currentTimeMillis() }
            return cookies.filter { it.matches(url) }
        }

        /**
         * A new session cookie replaces any stored cookie with the same name that also matches
         * this URL; stored cookies for other URLs stay.
         */
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookies
                .filter { it.name == sessionCookieName }
                .let { newSessions ->
                    this.cookies.removeAll { existing ->
                        existing.matches(url) && newSessions.any { it.name == existing.name }
                    }
                    this.cookies.addAll(newSessions)
                }
        }

        companion object {
            private const val sessionCookieName = "fido2-session-id"
        }
    }

    companion object {
        private val jsonMediaType = "application/json".toMediaType()
    }
}
