/*
 * Exposes FIDO passkey registration and authentication bound to one ComponentActivity. create
 * checks the main thread, starts the core services and binds the instance to the activity
 * lifecycle. Binding launches a coroutine that reads site settings from assets, builds the server
 * API and completes the two shared deferreds. setup must then run on a worker thread and blocks
 * until registration, entitlement, binding and that API are ready. Only after that may the start
 * methods launch work, which runs once the activity is started and goes through the agent;
 * ON_DESTROY clears the agent and scope, so later starts fail.
 */
package com.belnevio.auth

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.belnevio.InMobileException
import com.belnevio.auth.api.AFAServerApi
import com.belnevio.auth.api.AuthenticatorSiteConfig
import com.belnevio.sse.core.CoreHelper
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.core.api.Entitlements
import com.belnevio.sse.core.api.EntitlementsService
import com.belnevio.sse.logging.Bio
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.util.Properties

class InMobileFIDOImpl internal constructor(
    private val apiCore: ApiCore,
    private val entitlementService: EntitlementsService,
) : InMobileFIDO {

    // Bound to the lifetime of the Activity; cleared when that Activity is destroyed.
    private var lifecycleScope: LifecycleCoroutineScope? = null

    /**
     * Volatile because setup sets it on an IO thread inside runBlocking, while the start methods
     * read it on the caller's thread.
     */
    @Volatile
    private var setupIsComplete: Boolean = false

    // Cleared when the bound Activity is destroyed.
    private var agent: LifecycleAwareFidoAgent? = null

    /**
     * Completed once by the coroutine in bindToActivity and handed to the agent; a
     * CompletableDeferred keeps its first result, and setup awaits the API one.
     */
    private val siteConfigDeferred = CompletableDeferred<AuthenticatorSiteConfig>()
    private val afaRemoteApiDeferred = CompletableDeferred<AFAServerApi>()

    companion object {
        @Throws(InMobileException::class)
        private fun requireMainThread() {
            val mainThread = Looper.getMainLooper().thread
            if (mainThread != Thread.currentThread()) {
                throw InMobileFidoException.illegalState("This method must be called from the main Thread")
            }
        }

        // Reads three required keys on the IO dispatcher; a missing asset or any missing or blank
        // key is logged and rethrown as an illegal-state error that carries the cause's message.
        private suspend fun loadSiteConfig(context: Context): AuthenticatorSiteConfig {
            return withContext(Dispatchers.IO) {
                runCatching {
                    val config = Properties().apply {
                        load(context.assets.open("inmobile.properties"))
                    }

                    AuthenticatorSiteConfig(
                        registrationURL = config.getNonBlankProperty("fido.passkeyRegistrationURL"),
                        authenticationURL = config.getNonBlankProperty("fido.passkeyAuthenticationURL"),
                        relyingPartyDomain = config.getNonBlankProperty("fido.relyingPartyDomain"),
                    )
                }.getOrElse {
                    Bio.e("Error loading config from inmobile.properties")
                    Bio.e(it)

                    throw InMobileFidoException.illegalState(
                        "Error loading config from inmobile.properties: ${it.message}"
                    )
                }
            }
        }

        @MainThread
        @Throws(InMobileException::class)
        fun create(activity: ComponentActivity, callback: InMobileFIDO.Callback): InMobileFIDOImpl {
            requireMainThread()
            val coreHelper = CoreHelper.coreStartup(activity)

            val inMobileFido = InMobileFIDOImpl(coreHelper.api, coreHelper.entitlements)
            inMobileFido.bindToActivity(activity, callback)
            return inMobileFido
        }
    }

    private fun requireInMobileRegistration() {
        apiCore.requireRegistered()
    }

    @MainThread
    @Throws(InMobileException::class)
    private fun bindToActivity(activity: ComponentActivity, callback: InMobileFIDO.Callback) {
        lifecycleScope = activity.lifecycleScope

        // Skips reloading when the server API has already been built.
        if (!afaRemoteApiDeferred.isCompleted) {
            activity.lifecycleScope.launch {
                // A config failure is stored in siteConfigDeferred, and getOrThrow carries the
                // same failure into afaRemoteApiDeferred, so setup's await rethrows it.
                val siteConfig = runCatching { loadSiteConfig(activity) }
                siteConfigDeferred.completeWith(siteConfig)

                val afaApi = runCatching { AFAServerApi(siteConfig = siteConfig.getOrThrow()) }
                afaRemoteApiDeferred.completeWith(afaApi)
            }
        }

        // Runs after the loading coroutine is launched, so that coroutine may still run even when
        // this check throws; the instance is only accepted while the activity is below STARTED,
        // for example during onCreate.
        val currentState = activity.lifecycle.currentState
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw InMobileFidoException.illegalState("Activity $activity is attempting to create an InMobileFIDO instance while current state is $currentState. Activities must call InMobileFIDO.create(...) before they are STARTED.")
        }

        val registry = activity.activityResultRegistry
        agent = LifecycleAwareFidoAgent(activity, activity, registry, callback, afaRemoteApiDeferred, siteConfigDeferred)
        // The observer holds the only path that clears agent and lifecycleScope; without it they
        // would keep referencing a destroyed activity.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    // Remove all derived references to prohibit leakage.
                    agent = null
                    lifecycleScope = null
                }
                else -> {}
            }
        })
    }

    private suspend fun requireActivityBinding(): LifecycleAwareFidoAgent {
        // Give a pending binding one chance to complete before failing
        if (agent == null) {
            // Suspends once so other queued coroutines on the same dispatcher can run before agent
            // is checked again; there is no retry after that.
            yield()
        }
        return agent ?: throw InMobileFidoException.illegalState("This InMobileFIDO instance is not bound to an active Activity lifecycle")
    }

    @Throws(InMobileException::class)
    override fun setup() {
        checkNotMainThread()
        // Nothing to do once setup has completed.
        if (setupIsComplete) return
        // Blocks the calling worker thread until every check passes; any exception reaches the
        // caller and leaves setupIsComplete false, so a later call repeats all checks.
        runBlocking(Dispatchers.IO) {
            requireInMobileRegistration()
            requireEntitlement()

            // The returned agent is discarded; the call only confirms a binding exists.
            requireActivityBinding()
            afaRemoteApiDeferred.await()
            setupIsComplete = true
        }
    }

    override fun startAuthentication(requestBytes: ByteArray?) {
        requireSetup()
        val coroutineScope = requireLifecycleScope()
        // launchWhenStarted holds the block until the lifecycle reaches STARTED; the block is
        // cancelled with the scope when the activity is destroyed.
        coroutineScope.launchWhenStarted {
            requireActivityBinding().passkeyStartAuthentication(requestBytes)
        }
    }

    override fun startRegistration(userAccountId: ByteArray, username: String, displayName: String) {
        requireSetup()
        val coroutineScope = requireLifecycleScope()
        coroutineScope.launchWhenStarted {
            requireActivityBinding().passkeyStartRegistration(userAccountId, username, displayName)
        }
    }

    @WorkerThread
    private fun requireEntitlement() {
        // Fails with the license error code when the FIDO entitlement is absent; setup calls this
        // on an IO thread, matching the WorkerThread annotation.
        if (!entitlementService.hasEntitlement(Entitlements.FIDO)) {
            throw InMobileException(
                "SDK_LICENSE: INMOBILEFIDO_NOT_PROVISIONED",
                "SDK_LICENSE: INMOBILEFIDO_NOT_PROVISIONED",
                "Entitlement for InMobileFIDO could not be confirmed"
            )
        }
    }

    private fun requireSetup() {
        if (!setupIsComplete) {
            throw InMobileFidoException.illegalState("InMobileFIDO.setup() was not called, or did not complete")
        }
    }

    @Throws(InMobileException::class)
    private fun checkNotMainThread() {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            throw InMobileFidoException.illegalState("This method cannot be called from the main Thread")
        }
    }

    private fun requireLifecycleScope() =
        lifecycleScope ?: throw InMobileFidoException.illegalState("This InMobileFIDO instance is not bound to an active Activity lifecycle")
}

/**
 * A null or blank value throws IllegalStateException, which loadSiteConfig's runCatching turns
 * into its own illegal-state error.
 */
private fun Properties.getNonBlankProperty(propertyName: String): String =
    getProperty(propertyName)
        .takeIf { !it.isNullOrBlank() }
        ?: throw IllegalStateException("Required property $propertyName is not set")
