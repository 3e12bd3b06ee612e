package com.belnevio.sse.core

import android.app.Application
import android.content.Context
import com.belnevio.FlavorHelper
import com.belnevio.InMobileException
import com.belnevio.MMEControllerSuspendable
import com.belnevio.MMENetworking
import com.belnevio.MMESuspendable
import com.belnevio.MMEWrapperSuspendable
import com.belnevio.sse.MMECommon
import com.belnevio.sse.MMEControllerResults
import com.belnevio.sse.MMEResults
import com.belnevio.sse.MMEControllerSuspendableImpl
import com.belnevio.sse.MMENetworkingImpl
import com.belnevio.sse.MMENetworkingSuspendableImpl
import com.belnevio.sse.MMESuspendableImpl
import com.belnevio.sse.MMEWrapperCommon
import com.belnevio.sse.MMEWrapperSuspendableImpl
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.core.api.EntitlementsService
import com.belnevio.sse.core.crypto.ICrypto
import com.belnevio.sse.core.crypto.SseKeystoreCryptoImpl
import com.belnevio.sse.core.events.SdkLifecycleEvents
import com.belnevio.sse.core.ids.DeviceIdRepository
import com.belnevio.sse.core.payload.OpaqueObjectCore
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.core.CoreProvidersFactory
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.networking.NetworkRequestService
import com.belnevio.sse.serialization.JsonSerializationService
import com.belnevio.sse.utilities.ApiStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
internal class MMECore private constructor(appContext: Context) {
    val appContext: Context
    val scope: CoroutineScope
    val dataManager: DataManager
    val network: NetworkRequestService
    val serializer: JsonSerializationService
    val crypto: ICrypto
    val storage: SecurePreferencesImpl
    val ids: DeviceIdRepository
    val entitlements: EntitlementsService
    val opaqueObjectCore: OpaqueObjectCore
    val api: ApiCore
    val mmeNetworking: MMENetworking
    val mmeSuspendable: MMESuspendable
    val mmeCommon: MMECommon
    val mmeControllerSuspendable: MMEControllerSuspendable
    val mmeWrapperCommon: MMEWrapperCommon
    val mmeWrapperSuspendable: MMEWrapperSuspendable
    val mme: MMEResults get() = MMEResults(mmeSuspendable)
    val mmeController: MMEControllerResults get() = MMEControllerResults(mmeControllerSuspendable)

    /**
     * Indicates whether the SDK core has been initialized. Setting it to false also clears [isRegistered].
     */
    var isInitialized: Boolean = false
        @Synchronized get
        @Synchronized set(value) {
            field = value
            if (!value) {
                // Both setters lock the same instance monitor, which is reentrant. Clearing here
                // keeps isRegistered from outliving initialization.
                isRegistered = false
            }
        }

    /**
     * Indicates whether the SDK is registered. It can only become true while [isInitialized] is true.
     */
    var isRegistered: Boolean = false
        @Synchronized get
        @Synchronized set(value) {
            // Setting true before isInitialized is true stores false, so callers must mark
            // initialization first.
            field = value && isInitialized
        }

    companion object {
        private var application: Application? = null

        /**
         * Built once, on the first getInstance() call. If CoreFactory throws, Kotlin's lazy does
         * not cache the failure, so a later call after initializeCore() can still succeed.
         */
        @get:JvmName("coreInstance")
        internal val instance by lazy(CoreFactory)

        internal fun getInstance(): MMECore {
            return instance
        }

        /**
         * Starts up the core and registers data providers
         *
         * @param context A valid context. Does not need to be the application context.
         * @return the MMECore instance
         */
        internal fun initializeCore(context: Context): MMECore {
            // Set the application context here, so that we have it and can tie it to the lifecycle of
            // the entire app process! The core's initialization will not proceed without this being done.
            context.applicationContext.also { appContext: Context ->
                if (application == null) { // avoid doing this all of the time, locking uses resources
                    synchronized(this) {
                        if (application == null) { // second (locked) check
                            // Only the first context is kept, and later calls never replace it.
                            // The cast throws ClassCastException if applicationContext is not an
                            // Application.
                            application = appContext as Application
                        }
                    }
                }
            }

            // On the first call this constructs the core, so the application must be stored before
            // this line.
            return getInstance()
        }

        private object CoreFactory : () -> MMECore {
            override fun invoke(): MMECore {
                return MMECore(
                    synchronized(MMECore) { application }?.applicationContext
                        ?: throw InMobileException(
                            "SDK_NOT_INITIALIZED", "1513", "initializeCore() was not called"
                        )
                )
            }
        }
    }

    init {
        this.appContext = appContext

        // this scope provides background threads for most/all services to use
        this.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        // next, load up data collectors so we can hand them off into the core services
        this.dataManager = DataManager()

        // Ready all core services
        val network = NetworkRequestService(scope)
        val serializer = JsonSerializationService()
        // This one keystore instance is shared by storage, the payload and API layers, and is
        // exposed as crypto.
        val keyStore = SseKeystoreCryptoImpl()
        val storage = SecurePreferencesImpl(scope, appContext, keyStore)
        val ids = DeviceIdRepository(appContext, storage)
        val entitlements = EntitlementsService(storage, serializer)
        val opaqueObjectCore =
            OpaqueObjectCore(appContext, keyStore, serializer, storage, ids, dataManager, entitlements)
        val api = ApiCore(
            appContext,
            keyStore,
            opaqueObjectCore,
            serializer,
            storage,
            ids,
            dataManager,
            entitlements,
            scope,
        )

        // The locals are created in dependency order above, so each service receives already-built
        // collaborators.
        this.network = network
        this.serializer = serializer
        this.crypto = keyStore
        this.storage = storage
        this.ids = ids
        this.entitlements = entitlements
        this.opaqueObjectCore = opaqueObjectCore
        this.api = api
        this.mmeNetworking = MMENetworkingImpl(scope, network)
        this.mmeSuspendable = MMESuspendableImpl(api, MMENetworkingSuspendableImpl(network))
        this.mmeCommon = MMECommon(network, api, serializer, storage)
        this.mmeControllerSuspendable = MMEControllerSuspendableImpl(api, mmeCommon)
        this.mmeWrapperCommon = MMEWrapperCommon(appContext, mmeCommon)
        this.mmeWrapperSuspendable = MMEWrapperSuspendableImpl(mmeWrapperCommon)

        // Set appContext in SdkLifecycleEvents
        SdkLifecycleEvents.onAppContextSet(appContext)

        // Start event processing
        ApiStats.startEventProcessing(scope, storage)

        // Register the data collection providers in the background
        scope.launch {
            // This runs after every field is assigned, because the launch is the last step of
            // init. If provider registration throws, FlavorHelper.onInit is skipped.
            initProviders()

            // Do flavor-specific initialization
            FlavorHelper.onInit(this@MMECore)
        }
    }

    /**
     * Registers the [DataManager]'s providers.
     */
    private suspend fun initProviders() {
        dataManager.registerProviders(CoreProvidersFactory.buildProviders(this))
    }
}
