/*
 * Runs the SDK's device-side lifecycle: startup with signed server keys, registration, building
 * request payloads, and applying server replies to the secure preferences store. Most public calls
 * first pass requireInitialized, and many also requireRegistered and requireEntitlement. These
 * read the in-memory flags on the MMECore singleton, which only setCoreInitialized and
 * setRegistered2 write. initialize must succeed before any payload builder. handlePayload then
 * takes server replies, stores signature lists, ML models, broadcast keys and settings in the
 * ColorBoxes domains, and marks the device registered. Request builders hand payload creation to
 * OpaqueObjectCore and serialize the result to UTF-8 JSON bytes. The malware list under mwSigList
 * is replaced by full lists or patched by deltas.
 */
package com.belnevio.sse.core.api

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.FlavorHelper
import com.belnevio.InAuthenticateMessage
import com.belnevio.InMobileException
import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MalwareCategory
import com.belnevio.MalwareLog
import com.belnevio.RootLog
import com.belnevio.WhiteboxPolicy
import com.belnevio.errorIM
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.crypto.ICrypto
import com.belnevio.sse.core.ids.DeviceIdRepository
import com.belnevio.sse.core.ids.IDeviceId
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.payload.OpaqueObjectCore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.InMobileCollectionError
import com.belnevio.sse.datacollection.snapshots.Snapshots
import com.belnevio.sse.ext.base64Decode
import com.belnevio.sse.ext.bio
import com.belnevio.sse.ext.stripIsoControlChars
import com.belnevio.sse.ext.toSha256Hex
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.models.DeltaResponse
import com.belnevio.sse.models.DisabledLogs
import com.belnevio.sse.models.ErrorData
import com.belnevio.sse.models.MLModel
import com.belnevio.sse.models.MalwareSigFile
import com.belnevio.sse.models.ModelVersion
import com.belnevio.sse.models.Models
import com.belnevio.sse.models.RegistrationResponse
import com.belnevio.sse.models.Response
import com.belnevio.sse.models.ServerInstructionSet
import com.belnevio.sse.models.ServerKeys
import com.belnevio.sse.models.SigFileVersions
import com.belnevio.sse.models.SignatureData
import com.belnevio.sse.serialization.JsonSerializationService
import com.belnevio.sse.utilities.BiometricUtil
import com.belnevio.sse.utilities.CheckExistsReqDependencies
import com.belnevio.sse.utilities.RootDetection
import com.belnevio.sse.utilities.WhiteBoxUtil
import com.belnevio.sse.utilities.asInMobileException
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.concurrent.Executors
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every dependency comes in through the constructor. scope is used only to launch the biometric
 * prompt on the main dispatcher. All storage access goes through the single SecurePreferencesImpl
 * instance, whichever alias below is used.
 */
internal class ApiCore(
    private val context: Context,
    internal val crypto: ICrypto,
    internal val opaqueObjectCore: OpaqueObjectCore,
    internal val serializer: JsonSerializationService,
    internal val storage: SecurePreferencesImpl,
    private val deviceIdRepo: DeviceIdRepository,
    private val dataManager: DataManager,
    private val entitlementsService: EntitlementsService,
    private val scope: CoroutineScope
) {
    // The pieces this class was joined from named these collaborators differently.
    private val appContext get() = context
    /**
     * Each alias is a getter over a constructor property, so storage, sp and securePreferences all
     * return the same instance, and opaque and opaqueCore do as well.
     */
    private val opaque get() = opaqueObjectCore
    internal val opaqueCore get() = opaqueObjectCore
    internal val serializationService get() = serializer
    internal val securePreferences get() = storage
    private val sp get() = storage
    private val entitlements get() = entitlementsService


    /**
     * Called at the start of handleDeviceIdentifiers, before storeIds runs. The Android id is the
     * only required id: if it is neither stored nor readable, initialization fails with 25209. The
     * DRM and anomaly ids are best effort.
     */
    private suspend fun ensureDeviceIdStored() {
        val domain = ColorBoxes.COLORBOX_BLACK
        val androidIdProvider = deviceIdRepo[IDs.Android]
        // The Android id is written once and never refreshed here. Once it exists in the black
        // box, later calls skip the provider entirely.
        if (!storage.exists(domain, androidIdProvider.storageKey)) {
            if (androidIdProvider.idOrNull() == null) {
                throw InMobileException(
                    "EXCEPTION: INITIALIZATION FAILED",
                    "25209",
                    "Failed to initialize"
                )
            }
            // idOrNull was just checked for null, so idFromCache is expected to give the same
            // value without reading it again.
            storage.putString(domain, androidIdProvider.storageKey, androidIdProvider.idFromCache())
        }

        // No child coroutines are launched in this scope, so both steps run in order.
        // coroutineScope only gives them a scope tied to the caller.
        coroutineScope {
            try {
                val drmIdProvider = deviceIdRepo[IDs.Drm]
                // The DRM id has no exists check, so its SHA-256 hex digest is rewritten on every
                // call. Any exception from reading or hashing it is swallowed, and the method
                // continues with the anomaly id.
                storage.putString(domain, drmIdProvider.storageKey, drmIdProvider.id().toSha256Hex())
            } catch (e: Exception) {
                // A failure to store the DRM id is ignored.
            }

            // Unlike the DRM id, the anomaly id is stored only when absent and only when it can be
            // read, through storeIdIfNeeded.
            storeIdIfNeeded(domain, deviceIdRepo[IDs.Anomaly])
        }
    }

    /**
     * Stores the device ids that are not stored yet.
     */
    internal suspend fun handleDeviceIdentifiers(): InMobileResult<String> {
        // This must complete first, because it throws 25209 when the Android id is unavailable,
        // and in that case storeIds never runs.
        ensureDeviceIdStored()
        return coroutineScope { storeIds(this@ApiCore, ColorBoxes.COLORBOX_BLACK, MMECore.getInstance()) }
    }

    /**
     * Records the device access status in the grey box only once. An empty status is not stored,
     * so the key stays absent and the next call queries BiometricUtil again.
     */
    internal fun handleDeviceAccess() {
        Bio.trace()

        if (!storage.exists(
                ColorBoxes.COLORBOX_GREY,
                "a_fingerprintList"
            )
        ) {
            Bio.trace()
            val fingerprint = BiometricUtil.getDeviceAccessStatus()
            if (fingerprint.isNotEmpty()) {
                Bio.trace()
                storage.putString(ColorBoxes.COLORBOX_GREY, "a_fingerprintList", fingerprint)
            }
        }
    }

    /**
     * Either entitlement is enough. The check fails only when both INMOBILE and INAUTHENTICATE are
     * missing, and it always passes defaultToTrue as false.
     */
    private fun requireEntitlement() {
        if (!hasEntitlement(Entitlements.INMOBILE) && !hasEntitlement(Entitlements.INAUTHENTICATE)) {
            throw InMobileException(
                "SDK_LICENSE: INMOBILE_NOT_PROVISIONED",
                "7001",
                "Entitlement for InMobile or InAuthentication could not be confirmed"
            )
        }
    }

    /**
     * Starts a biometric prompt after the SDK state checks and three device checks. Check order
     * decides the error: missing or unavailable hardware gives 1469, an insecure lock screen gives
     * 1470, and no enrolled biometrics gives 1471. Any other canAuthenticate status, including
     * success, goes on to show the prompt.
     */
    fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        // The wrapper forwards each of the three callbacks unchanged to the caller's callback.
        // These callbacks run on the single-thread executor below, not on the main thread.
        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
                callback.onAuthenticationError(errorCode, errorString)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                callback.onAuthenticationSucceeded(result)
            }

            override fun onAuthenticationFailed() {
                callback.onAuthenticationFailed()
            }
        }

        // Each call creates its own single-thread executor, and the executor is not shut down in
        // this method.
        val executorService = Executors.newSingleThreadExecutor()
        val biometricPrompt = BiometricPrompt(activity, executorService, authenticationCallback)

        val biometricManager = BiometricManager.from(context)

        when (val status = biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                throw InMobileException(
                    "HW_UNAVAILABLE_OR_UNSUPPORTED_DEVICE",
                    "1469",
                    "Biometric hardware is not available"
                )
            }

            else -> {
                // A null KeyguardManager counts as an insecure lock screen, because only an
                // explicit true passes the != true test.
                if ((context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isKeyguardSecure != true) {
                    throw InMobileException(
                        "LOCK_SCREEN_SECURITY_NOT_ENABLED",
                        "1470",
                        "Lock screen is not enabled"
                    )
                }

                if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    throw InMobileException(
                        "NO_ENROLLED_BIOMETRIC",
                        "1471",
                        "There is no enrolled supported biometrics on the device"
                    )
                }

                // BiometricPrompt.authenticate must run on the main thread, so it is launched on
                // Dispatchers.Main in the injected scope. authenticate itself returns before the
                // prompt appears.
                scope.launch(Dispatchers.Main) { biometricPrompt.authenticate(promptInfo) }
            }
        }
    }


    /** Builds a serialized delta request payload for the given request selection list. */
    suspend fun generateDeltaRequestPayload(
        selectionList: List<String>,
        version: String?,
    ): ByteArray {
        // The argument checks run before requireInitialized, so a bad selection list reports 1215
        // or 1216 even when the SDK is not initialized.
        if (selectionList.isEmpty()) {
            throw InMobileException("MISSING_PARAMETER : REQUEST_SELECTION_LIST", "1215", "RequestSelectionList is null or empty")
        }
        // A delta request needs at least one malware selector, either "MW_SIG" or "malware". For
        // example, ["ROOT_SIG"] alone is rejected with 1216.
        if (selectionList.contains("MW_SIG").not().and(
                selectionList.contains("malware").not())) {
            throw InMobileException("INVALID_REQUEST_SELECTION", "1216", "Selection list does not contain a valid value")
        }
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        if (version != null) {
            if (!versionPattern.matches(version)) {
                throw InMobileException("INVALID_VERSION_FORMAT", "1202", "Invalid version format")
            }
        }
        // A leftover "malwareV1" entry is cleared and a full list request is built instead.
        if (storage.getPlainText("malwareV1") != null) {
            storage.removePlainText("malwareV1")
            return generateListRequestPayload(selectionList, version)
        }
        return coroutineScope {
            // The delta request carries the locally stored malware sigfile version, so the server
            // can compute the changes since that version. getOrThrow raises the collection error
            // if the version could not be obtained.
            val md = dataManager.getData(listOf(DataIdentifiers.MALWARE_SIGFILE_VERSION))
            val malwareSigFileVersion = md.getOrThrow(DataIdentifiers.MALWARE_SIGFILE_VERSION)
            opaqueCore.generateDeltaRequestPayload(selectionList, malwareSigFileVersion, version)
                .let { serializer.serialize(it) }
                .toByteArray()
        }
    }

    /**
     * Always clears local state, even when the unregister payload cannot be built. In that case
     * the result is an ambiguous InMobileResult instead of the serialized payload. The payload is
     * built first, before the stored entries and the RSA key pair it might use are destroyed.
     */
    suspend fun generateUnRegistration(): InMobileResult<ByteArray> {
        return withContext(Dispatchers.IO) {
            val result = try {
                    // runCatching turns any failure into an InMobileException, and the surrounding
                    // catch then replaces that exception with the ambiguous result. As a result,
                    // the payload step never ends the method with an exception.
                    runCatching { opaqueCore.generateUnregisterPayload() }.getOrElse { throw it.asInMobileException() }.run {
                        InMobileResult.success(serializer.serialize(this).toByteArray()) }
                } catch (e: Exception) { InMobileResult.ambiguous(true, null, null) }

            // Checked before the stored entries are cleared below.
            val preInitializeStatusToSham = storage.getPlainText("L0D4^32") == null

            storage.removePlainText("K9M4b(q")
            storage.removePlainText("L0D4^32")
            storage.removePlainText("Q@843cU")

            setCoreInitialized(false)
            setRegistered2(false)

            // destroy runs after the plain-text removals and after both in-memory flags are reset.
            // A later initialize calls sp.initialize again before it reads any stored values.
            storage.destroy()

            crypto.destroyKey("SDK_RSA_KEYS")

            // errorIM never returns: it is used as the final statement of methods that must return
            // a value. So when no application-id entry was stored, the caller gets
            // SDK_NOT_INITIALIZED (1269), even though the state was already wiped.
            if (preInitializeStatusToSham) { errorIM("SDK_NOT_INITIALIZED", "1269", "Device is not initialized") }

            return@withContext result
        }
    }


    /**
     * Runs the model-state fetch on the IO dispatcher after the usual state checks.
     * generateLogPayload calls this whenever it receives an eventType, so the same checks also
     * apply there.
     */
    suspend fun getLocalModelState(eventType: MMEConstants.MLEventType): MLScoringLog {
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        return withContext(Dispatchers.IO) {
            ScoringLogFetchCoroutine(eventType)(this)
        }
    }

    /**
     * detectHiddenBinaries is passed straight to RootDetectionLogLambda. Its work runs on the IO
     * dispatcher after the initialized, registered and entitlement checks.
     */
    suspend fun getRootDetectionState(detectHiddenBinaries: Boolean): RootLog {
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        return withContext(Dispatchers.IO) {
            RootDetectionLogLambda(detectHiddenBinaries)(this)
        }
    }

    /**
     * The subclass captures the generic type HashMap<String, String> so that Gson can deserialize
     * broadcast key sets into a typed map instead of a raw one.
     */
    private class HandlePayloadTypeToken : com.google.gson.reflect.TypeToken<HashMap<String, String>>()

    /** The stored model versions: model id to version. */
    private open class ModelVersionType : TypeToken<Map<String, String>>()


    /* ───────── handlePayload ───────── */

    fun handlePayload(opaqueObject: ByteArray): Map<String, Any?> {
        /**
         * Only initialization is required, not registration, because handling the registration
         * reply is how the device becomes registered.
         */
        requireInitialized()

        if (opaqueObject.isEmpty())
            throw InMobileException(
                "MISSING_PARAMETER : OPAQUE_OBJECT",
                "1253",
                "OpaqueObject is null or empty"
            )

        /**
         * Objects are processed in the order the server sent them. An exception, such as
         * license_expired, stops processing: later objects are skipped and the registered flag is
         * not set.
         */
        val handlePayloadResponse: Response = opaque.handlePayload(opaqueObject)
        val response: MutableMap<String, Any?> = mutableMapOf()

        /**
         * Every object's data is a JsonElement. Each branch serializes it back to text with
         * toString and deserializes it into the model class for that type. Unknown types fall
         * through without effect.
         */
        for (obj2 in handlePayloadResponse.objs) {
            when (obj2.type) {
                "server_signature_list_version" -> {
                    val sigFileVersions: SigFileVersions =
                        serializer.deserialize(obj2.data.toString(), SigFileVersions::class.java)
                    // Only the remote versions are recorded here. The local list versions change
                    // only when a list is actually stored by processSignatureData or
                    // applyMalwareDelta.
                    sp.putPlainText("remoteRootSigVersion", sigFileVersions.latestRootVersion)
                    sp.putPlainText("remoteMwSigVersion", sigFileVersions.latestMalwareVersion)
                    sp.putPlainText("remoteLogConfigVersion", sigFileVersions.latestLogConfigVersion)
                }
                "broadcast_key_set" -> {
                    val map: HashMap<String, String> =
                        serializer.deserialize(obj2.data.toString(), HandlePayloadTypeToken().type)
                    for ((key, value) in map) {
                        // Each broadcast key is written to the black box under the key name the
                        // server supplied, replacing any earlier value with the same name.
                        sp.putString(ColorBoxes.COLORBOX_BLACK, key, value)
                    }
                }
                "signature_list" -> {
                    val signatureData: SignatureData =
                        serializer.deserialize(obj2.data.toString(), SignatureData::class.java)
                    processSignatureData(signatureData)
                    // The response key uses the list type, with "malwareV2" shown as "malware".
                    // For example, a malwareV2 list at version "12" appears as response["malware"]
                    // = "12".
                    response[signatureData.type.replace("malwareV2", "malware")] = signatureData.version
                }
                "registration_response" -> {
                    val registrationResponse: RegistrationResponse =
                        serializer.deserialize(obj2.data.toString(), RegistrationResponse::class.java)

                    Bio.trace()
                    // Models are stored before the signature lists. Registration replies without
                    // an ML part leave the stored models untouched.
                    registrationResponse.mlResponse?.let { storeMlModels(it.data.models) }

                    Bio.trace()
                    for (sig in registrationResponse.signatureList) {
                        processSignatureData(sig.data)
                    }
                    // getVersions supplies the version entries returned to the caller for the
                    // lists in this registration reply.
                    response.putAll(registrationResponse.getVersions())

                    Bio.trace()
                    if (registrationResponse.broadcastkey?.data != null) {
                        for ((key, value) in registrationResponse.broadcastkey?.data!!) {
                            sp.putString(ColorBoxes.COLORBOX_BLACK, key, value)
                        }
                    }
                }
                "error" -> {
                    val errorData: ErrorData =
                        serializer.deserialize(obj2.data.toString(), ErrorData::class.java)
                    // Only the license_expired error type aborts the call, with 1257. Any other
                    // error type is logged, and the loop continues with the next object.
                    if (errorData.type == "license_expired") {
                        throw InMobileException(
                            "SDK_LICENSE: NOT FOUND",
                            "1257",
                            "SDK license is expired or does not exist"
                        )
                    } else Bio.e("HandlePayload error: ${errorData.type}")
                }
                "server_instruction_set" -> {
                    val instructionSet: ServerInstructionSet =
                        serializer.deserialize(obj2.data.toString(), ServerInstructionSet::class.java)
                    // Entitlements and disabled logs are stored as the toString text of the parsed
                    // values. generateLogPayload later parses the disabledLogs text as a JSON
                    // string list and falls back to an empty list if that fails.
                    sp.putString(ColorBoxes.COLORBOX_GREY, "entitlements", instructionSet.license.entitlements.toString())
                    sp.putString(ColorBoxes.COLORBOX_GREY, "disabledLogs", instructionSet.settings.disabledLogs.toString())
                    sp.putString(ColorBoxes.COLORBOX_BLACK, "replayDetectionStatus", instructionSet.settings.replayDetection.status)
                    // The server threshold is multiplied by 1000 before being stored as text. For
                    // example, 30 is stored as "30000".
                    sp.putString(
                        ColorBoxes.COLORBOX_BLACK,
                        "replayDetectionThreshold",
                        (1000 * instructionSet.settings.replayDetection.thresholdTime).toString()
                    )
                }
                "response_delta" -> {
                    response.putAll(applyMalwareDelta(obj2))
                }
                "customer_messages" -> {
                    // When "items" is an array, two entries are returned: "result" with the whole
                    // data object as text, and "messages" with only the items array as text.
                    if (obj2.data.asJsonObject["items"].isJsonArray) {
                        response.putAll(mapOf("result" to obj2.data.toString()))
                        response["messages"] = obj2.data.asJsonObject["items"].toString()
                    }
                }
            }

            // This check is separate from the when above. Both model response types replace the
            // stored models through storeMlModels.
            if (obj2.type == "mobile_risk_model_response" || obj2.type == "mobile_risk_model_version_response") {
                val model: Models = serializer.deserialize<Models>(
                    obj2.data.toString(),
                    Models::class.java
                )
                storeMlModels(model.models)
            }
        }

        /**
         * Every payload that finishes without an exception marks the device registered, both in
         * storage and in memory, whatever object types it contained.
         */
        sp.putString(ColorBoxes.COLORBOX_GREY, "a_registeredState", "true")
        setRegistered2(true)
        return response
    }

    /**
     * initialize
     */

    @Suppress("RedundantSuspendModifier")
    suspend fun initialize(
        accountGuid: String?,
        serverKeysMessage: ByteArray?,
        applicationId: String?,
        advertisingId: String?
    ) {
        // Checks run in a fixed order. First the dependency and tamper checks, then argument
        // validation, then the config comparison against the values stored at the last successful
        // start. Server keys are verified before the sync launcher runs. The core is marked
        // initialized only after all of these succeed.
        Bio.trace()
        CheckExistsReqDependencies.checkSDKDependencies()
        // A Frida server binary on the device blocks initialization
        if (File("/data/local/tmp/frida-server").exists() || File("/data/local/tmp/re.frida.server").exists()) {
            Bio.trace()
            setCoreInitialized(false)
            throw InMobileException("INITIALIZE_FAILED", "1110", "Initialize failed")
        }

        if (accountGuid.isNullOrEmpty())
            throw InMobileException(
                "MISSING_PARAMETER : ACCOUNT_GUID",
                "1102",
                "AccountGUID is null or empty during initialize"
            )

        if (serverKeysMessage == null || serverKeysMessage.isEmpty())
            throw InMobileException(
                "MISSING_PARAMETER : SERVER_KEYS_MESSAGE",
                "1103",
                "ServerKeysMessage is null or empty during initialize"
            )

        // ISO control characters are removed from the GUID and the application id before use. The
        // stored values and the comparison in hasConfigChanged therefore both use the cleaned
        // text.
        val accountGUID: String = accountGuid.stripIsoControlChars()
        val appId      : String? = applicationId?.stripIsoControlChars()
        // The key message is decoded with the platform default charset and trimmed.
        // storeInitParams trims the stored copy too, so the two compare consistently.
        val serverKeySet: String = String(serverKeysMessage).trim()

        // The store must be initialized before hasConfigChanged reads it. After upgrade or
        // unregistration it has just been destroyed.
        sp.initialize()
        val registeredStatus: Boolean =
            if (hasConfigChanged(appId, accountGUID, serverKeySet)) {
                sp.putString(ColorBoxes.COLORBOX_GREY, "a_registeredState", "false")
                false
            } else {
                sp.getString(ColorBoxes.COLORBOX_GREY, "a_registeredState", "false").toBoolean()
            }

        // Throws 1511 for unreadable JSON and 1512 for a failed signature check. Both happen
        // before anything below runs, so the initialized flag is left unchanged.
        val serverKeys: ServerKeys = parseServerKeys(serverKeySet)

        // ApiCoreSyncLauncher runs inside coroutineScope. Any coroutines it starts in this scope
        // therefore finish, or fail, before the core is marked initialized.
        coroutineScope {
            ApiCoreSyncLauncher(
            this@ApiCore,
            appId,
            accountGUID,
            serverKeySet,
            serverKeys,
            advertisingId
        )(this) }


        // The initialized flag is set before the registered flag, so requireInitialized passes by
        // the time registration state is visible.
        setCoreInitialized(true)
        setRegistered2(registeredStatus)
    }


    /**
     * Returns true only for BIOMETRIC_SUCCESS. Missing hardware, no enrolment and every other
     * status all give false instead of an exception.
     */
    fun isBiometricsEnrolled(): Boolean {
        requireInitialized()
        val manager = BiometricManager.from(appContext)
        // BIOMETRIC_SUCCESS means biometrics are available and enrolled.
        @Suppress("DEPRECATION")
        val enrolled = manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        // This check, like every similar block using guardSeedA, guardStateA, guardModulus and
        // checkStateB, only rewrites those companion counters. The method's result and errors do
        // not depend on it.
        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 0) {
            guardStateA = guardConst89()
            checkStateB = guardConst89()
        }
        return enrolled
    }

    /**
     * Reads the in-memory flag on the MMECore singleton, not the stored state. After a process
     * restart this fails with 7000 until initialize runs again.
     */
    fun requireInitialized() {
        if (!isMmeInitialized()) {
            throw InMobileException("SDK_NOT_INITIALIZED", "7000", "SDK_NOT_INITIALIZED")
        }
        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != checkStateB) {
            guardStateA = guardConst89()
            checkStateB = 41
            if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 41) {
                guardStateA = guardConst89()
                checkStateB = 99
            }
        }
    }
    /**
     * Re-provisions the device: it wipes registration state, stored values and the RSA key pair,
     * then runs initialize and returns a fresh registration payload. Its argument checks use codes
     * 1123 and 1124, not initialize's 1102 and 1103.
     */
    suspend fun upgrade(
        accountGuid: String?,
        serverKeysMessage: ByteArray?,
        applicationId: String?,
        advertisingId: String?,
        deviceToken: String?
    ): ByteArray {
        if (accountGuid.isNullOrEmpty()) {
            val messageError = "AccountGUID is null or empty during initialize"
            throw InMobileException(
                "MISSING_PARAMETER : ACCOUNT_GUID",
                "1123",
                messageError
            )
        }
        if (serverKeysMessage == null || serverKeysMessage.isEmpty()) {
            val messageError = "ServerKeysMessage is null or empty during initialize"
            throw InMobileException(
                "MISSING_PARAMETER : SERVER_KEYS_MESSAGE",
                "1124",
                messageError
            )
        }
        // Drop the previous registration state and key material before initializing again.
        setCoreInitialized(false)
        setRegistered2(false)
        // These are the same three keys that storeInitParams writes and hasConfigChanged reads.
        // Removing them guarantees that initialize sees a changed config.
        securePreferences.removePlainText("L0D4^32")
        securePreferences.removePlainText("K9M4b(q")
        securePreferences.removePlainText("Q@843cU")
        securePreferences.putString(ColorBoxes.COLORBOX_GREY, "a_registeredState", "false")
        // If initialize fails after this point, the device stays uninitialized and unregistered
        // with empty storage. The previous state cannot be recovered.
        securePreferences.destroy()
        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 0) {
            guardStateA = guardConst89()
            checkStateB = 46
        }
        securePreferences.crypto.destroyKey("SDK_RSA_KEYS")
        // upgrade passes the raw arguments, so initialize repeats the control-character stripping
        // and all of its own checks.
        initialize(accountGuid, serverKeysMessage, applicationId, advertisingId)
        // generateRegistration needs the core to be initialized, and that is true only if
        // initialize above returned normally.
        return generateRegistration(deviceToken = deviceToken)
    }
    /**
     * The storage key comes from handlePolicies with the state "removed". Read and update use
     * "allowed" and create uses "unread". Which stored item each operation reaches depends on how
     * handlePolicies combines the name, the state and the policies.
     */
    suspend fun whiteBoxDestroyItem(name: String, policies: Array<WhiteboxPolicy>) {
        requireInitialized()
        requireEntitlement()
        val namespace = WhiteBoxUtil.handlePolicies(name, "removed", *policies)
        // The existence check and the removal use the same derived key.
        if (!securePreferences.exists(ColorBoxes.COLORBOX_WHITE, namespace)) {
            throw InMobileException("FILE_DOES_NOT_EXIST", "1398", "File does not exist in white box")
        }
        securePreferences.remove(ColorBoxes.COLORBOX_WHITE, namespace)
    }


    /**
     * Returns the stored bytes for the item. It fails with 1398 when the derived key is absent,
     * and with 7003 when the value cannot be read.
     */
    suspend fun whiteBoxReadItem(
        name: String,
        vararg policies: WhiteboxPolicy
    ): ByteArray {
        requireInitialized()
        requireEntitlement()
        val filteredPrefName = WhiteBoxUtil.handlePolicies(name, "allowed", *policies)
        if (!storage.exists(ColorBoxes.COLORBOX_WHITE, filteredPrefName)) {
            throw InMobileException("FILE_DOES_NOT_EXIST", "1398", "File does not exist in white box")
        }
        // The shared default instance marks a value that could not be read.
        val bytes = storage.getBytes(ColorBoxes.COLORBOX_WHITE, filteredPrefName, emptyBytes)
        // The comparison is by identity (!==). A stored zero-length value that comes back as a
        // separate array is returned normally. Only the shared default instance itself means
        // failure.
        if (bytes !== emptyBytes && bytes != null) {
            return bytes
        }
        errorIM("INTERNAL_ERROR", "7003", "Failed to read value from the white box")
    }

    /**
     * Stores one signature list according to its type: "root", "log_config", "malware" or
     * "malwareV2". Any other type is ignored. Each stored branch updates both the local and the
     * remote version with the list's version.
     */
    private fun processSignatureData(signatureData: SignatureData) {
        val encrypted: String
        when (signatureData.type) {
            "root" -> {
                // For root lists, the whole SignatureData object is stored as JSON, not only its
                // entries.
                val serialized: String = serializer.serialize(signatureData)
                securePreferences.putPlainText("rootSigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteRootSigVersion", signatureData.version)
                encrypted = serialized
                securePreferences.putSigfile("rootSigList", encrypted)
                return
            }
            "log_config" -> {
                // joinToString uses ", " as its separator. For example, entries "a" and "b" become
                // "a, b". generateLogPayload splits on "," and trims, which gives back ["a", "b"].
                val stringConfig = signatureData.entry.joinToString { it.asString }
                securePreferences.putPlainText("logConfigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteLogConfigVersion", signatureData.version)
                securePreferences.putPlainText("logConfigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteLogConfigVersion", signatureData.version)
                encrypted = stringConfig
                securePreferences.putSigfile("logConfigList", encrypted)
                return
            }
            "malware" -> {
                // The "apps" array is looked for in the first entry, then in the second. "dexApps"
                // is looked for in the reverse order. Errors such as a missing second entry are
                // logged, and the array is left null.
                var droppedArray: JsonElement? = null
                try {
                    droppedArray = signatureData.entry[0].asJsonObject.get("apps")
                    if (droppedArray == null) {
                        droppedArray = signatureData.entry[1].asJsonObject.get("apps")
                    }
                } catch (notFound: PackageManager.NameNotFoundException) {
                } catch (e: Exception) {
                    bio(e)
                }
                var dexDroppedArray: JsonElement? = null
                try {
                    dexDroppedArray = signatureData.entry[1].asJsonObject.get("dexApps")
                    if (dexDroppedArray == null) {
                        dexDroppedArray = signatureData.entry[0].asJsonObject.get("dexApps")
                    }
                } catch (notFound: PackageManager.NameNotFoundException) {
                } catch (e: Exception) {
                    bio(e)
                }
                val dropsByCategory: MutableMap<String, MutableList<MalwareCategory>> = mutableMapOf()
                // Each item is an object whose first member maps a name to one signature.
                // Signatures with the same name go into that name's single category. For example,
                // [{"x":"s1"},{"x":"s2"}] gives x with sigList [s1, s2].
                droppedArray?.asJsonArray?.forEach { item ->
                    val categoryData = item.asJsonObject.entrySet().iterator().next()
                    val appName = categoryData.key
                    val appSig = categoryData.value.asString
                    if (dropsByCategory.containsKey(appName)) {
                        dropsByCategory[appName]?.get(0)?.let { dataList ->
                            dataList.sigList.add(appSig)
                            dropsByCategory[appName] = mutableListOf(dataList)
                        }
                    } else {
                        val sigList: MutableList<String> = mutableListOf(appSig)
                        val dexApps: MutableList<String> = mutableListOf()
                        val dataList = MalwareCategory(appName, "", "", sigList, dexApps)
                        dropsByCategory[appName] = mutableListOf(dataList)
                        val state = guardStateA
                        if ((guardSeedA + state) * state % guardModulus != checkStateB) {
                            guardStateA = guardValue()
                            checkStateB = 61
                        }
                    }
                }
                // Dex signatures join the sigList category already created for that name, or start
                // a new category with an empty sigList. For example, {"x":"d1"} adds d1 to x's
                // dexSigList, and {"y":"d2"} creates y with dexSigList [d2].
                dexDroppedArray?.asJsonArray?.forEach { item ->
                    val categoryData = item.asJsonObject.entrySet().iterator().next()
                    val appName = categoryData.key
                    val appSig = categoryData.value.asString
                    val state = guardStateA
                    if ((guardSeedA + state) * state % guardModulus != 0) {
                        guardStateA = guardValue()
                        checkStateB = guardValue()
                    }
                    val dropsList: MutableList<MalwareCategory> = if (dropsByCategory.containsKey(appName)) {
                        val category = dropsByCategory[appName]?.get(0) ?: return@forEach
                        category.dexSigList.add(appSig)
                        mutableListOf(category)
                    } else {
                        val dataList: MutableList<String> = mutableListOf(appSig)
                        val dataListMain = MalwareCategory(appName, "", "", mutableListOf(), dataList)
                        mutableListOf(dataListMain)
                    }
                    dropsByCategory[appName] = dropsList
                }
                // This marker makes the next generateDeltaRequestPayload request a full list
                // instead of a delta.
                securePreferences.putPlainText("malwareV1", "malwareV1")
                securePreferences.putPlainText("mwSigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteMwSigVersion", signatureData.version)
                encrypted = serializer.serialize(MalwareSigFile(signatureData.version, dropsByCategory))
                securePreferences.putSigfile("mwSigList", encrypted)
                return
            }
            "malwareV2" -> {
                // Only the first entry's "applications" array is read. If it is missing or
                // unreadable, the method returns before any version or list is stored.
                var sigs: JsonElement? = null
                try {
                    sigs = signatureData.entry[0].asJsonObject.get("applications")
                } catch (notFound: PackageManager.NameNotFoundException) {
                } catch (e: Exception) {
                    bio(e)
                }
                sigs ?: return
                val sigsJson = sigs.toString()
                val sum = guardValue() + guardSeedA
                if (guardValue() * sum % guardModulus != checkStateB) {
                    guardStateA = guardValue()
                    checkStateB = 45
                }
                val sum2 = guardValue() + guardSeedA
                if (guardValue() * sum2 % guardModulus != checkStateB) {
                    guardStateA = guardValue()
                    checkStateB = guardValue()
                }
                val malwareSigs = serializer.deserialize<Array<MalwareCategory>>(sigsJson, Array<MalwareCategory>::class.java)
                val versions: MutableMap<String, MutableList<MalwareCategory>> = mutableMapOf()
                // Unlike the "malware" branch, categories with the same name are not merged. Each
                // one is kept as its own element, in server order, under that name.
                for (malwareSig in malwareSigs) {
                    if (versions.containsKey(malwareSig.name)) {
                        versions[malwareSig.name]?.let {
                            it.add(malwareSig)
                        }
                    } else {
                        versions[malwareSig.name] = mutableListOf(malwareSig)
                    }
                }
                securePreferences.putPlainText("mwSigListVersion", signatureData.version)
                securePreferences.putPlainText("remoteMwSigVersion", signatureData.version)
                encrypted = serializer.serialize(MalwareSigFile(signatureData.version, versions))
                securePreferences.putSigfile("mwSigList", encrypted)
                return
            }
        }
    }

    /**
     * Replaces the stored ML models and keeps the "modelVersion" map of model id to ModelVersion
     * in step with them. Enabled models with data are stored, and disabled models are deleted. The
     * clean-up loop runs before the empty check, so an empty list still reaches it.
     */
    private fun storeMlModels(models: List<MLModel>) {
        var index = 0
        while (securePreferences.getPlainText("INMOBILE_ML_$index") != null) {
            securePreferences.remove(ColorBoxes.COLORBOX_BLACK, "INMOBILE_ML_$index")
            index++
        }
        if (models.isEmpty()) {
            return
        }
        val storedVersionsJson = securePreferences.getPlainText("modelVersion")
        // The version map is loaded, updated model by model, and written back once at the end.
        // Models not in this list keep their existing version entries.
        val modelVersions: MutableMap<Int, ModelVersion> = if (storedVersionsJson != null) {
            val type = object : TypeToken<MutableMap<Int, ModelVersion>>() {}.type
            serializer.deserialize(storedVersionsJson, type)
        } else {
            mutableMapOf()
        }
        val state = guardStateA
        if ((guardSeedA + state) * state % guardModulus != checkStateB) {
            guardStateA = guardValue()
            checkStateB = guardValue()
        }
        Bio.trace()
        for (model in models) {
            val loopState = guardStateA
            if ((guardSeedA + loopState) * loopState % guardModulus != 0) {
                guardStateA = 78
                checkStateB = 17
            }
            val modelKey = "INMOBILE_ML_${model.model_id}"
            if (model.enabled) {
                Bio.trace()
                // An existing version object is reused. Its version changes only when new model
                // data is stored. For example, with {3: "1"} stored, model 3 enabled with data at
                // "2" gives {3: "2"}. The same model without data leaves "1".
                val version = if (modelVersions[model.model_id] != null) {
                    modelVersions[model.model_id]!!
                } else {
                    ModelVersion(model.model_id, version = model.model_version)
                }
                if (model.model_data != null) {
                    securePreferences.putString(ColorBoxes.COLORBOX_BLACK, modelKey, serializer.serialize(model))
                    version.version = model.model_version
                }
                modelVersions[model.model_id] = version
            } else {
                securePreferences.remove(ColorBoxes.COLORBOX_BLACK, modelKey)
                modelVersions.remove(model.model_id)
            }
        }
        val endState = guardStateA
        if ((guardSeedA + endState) * endState % guardModulus != 0) {
            guardStateA = 78
            checkStateB = 17
        }
        securePreferences.putPlainText("modelVersion", serializer.serialize(modelVersions))
    }

    /**
     * Sets the in-memory initialized flag that requireInitialized reads. Nothing is written to
     * storage, so the flag does not survive a process restart.
     */
    private fun setCoreInitialized(value: Boolean) {
        MMECore.getInstance().isInitialized = value
        val state = guardStateA
        if ((guardSeedA + state) * state % guardModulus != guardCompareValue()) {
            val next = guardValue()
            guardStateA = next
            guardSeedA = 60
            if ((next + 60) * next % guardDivisor() != 0) {
                guardStateA = 18
                guardSeedA = 76
            }
        }
    }

    /**
     * A null advertising id removes any stored value instead of keeping the old one. The stored
     * value therefore always reflects the latest call.
     */
    internal fun handleAdvertisingId(advertisingId: String?) {
        val state = guardStateA
        if ((guardOffset() + state) * state % guardModulus != 0) {
            guardStateA = 19
            checkStateB = guardValue()
        }
        Bio.trace()
        val state2 = guardStateA
        if ((guardSeedA + state2) * state2 % guardModulus != checkStateB) {
            guardStateA = guardValue()
            checkStateB = guardValue()
        }
        Bio.trace()
        if (advertisingId == null) {
            securePreferences.remove(ColorBoxes.COLORBOX_GREY, "a_advertId")
            return
        }
        securePreferences.putString(ColorBoxes.COLORBOX_GREY, "a_advertId", advertisingId)
    }

    /**
     * Writes the id only when its key is absent and the id can be read. A null id leaves the key
     * absent, so a later call can try again.
     */
    internal fun storeIdIfNeeded(boxes: ColorBoxes, id: IDeviceId) {
        val exists: Boolean = securePreferences.exists(boxes, id.storageKey)
        if (exists) {
            return
        }
        val idOrNull = id.idOrNull()
        if (idOrNull != null) {
            val state = guardStateA
            if ((guardSeedA + state) * state % guardModulus != checkStateB) {
                guardStateA = 29
                checkStateB = 39
            }
            securePreferences.putString(boxes, id.storageKey, idOrNull)
        }
    }

    private fun isCoreRegistered(): Boolean = MMECore.getInstance().isRegistered

    /**
     * Writes the three values that hasConfigChanged compares, plus the two public server keys. A
     * null first value is stored as the text "null", the same default hasConfigChanged uses when
     * reading.
     */
    internal fun storeInitParams(valueA: String?, valueB: String, valueC: String, keys: ServerKeys) {
        securePreferences.putPlainText("L0D4^32", valueA ?: "null")
        securePreferences.putPlainText("K9M4b(q", valueB)
        // Trimmed again here, so the stored text equals the already trimmed serverKeySet that
        // initialize later compares against it.
        securePreferences.putPlainText("Q@843cU", valueC.trim())
        securePreferences.putPlainText("a_publicSDKToServerKey", keys.signingPubKey)
        securePreferences.putPlainText("a_publicVerificationKey", keys.encryptionPubKey)
        val state = guardStateA
        if ((guardSeedA + state) * state % guardModulus != checkStateB) {
            guardStateA = 63
            checkStateB = guardValue()
        }
    }

    /**
     * Returns false only when the app id, the GUID and the server key message all equal their
     * stored copies. For example, on a first start with a null app id, "null" matches the default
     * "null", but the absent GUID does not, so the result is true.
     */
    private fun hasConfigChanged(valueA: String?, valueB: String, valueC: String): Boolean {
        val sum = guardValue() + guardSeedA
        if (guardValue() * sum % guardModulus != checkStateB) {
            guardStateA = 81
            checkStateB = 7
        }
        if ((valueA ?: "null") == securePreferences.getPlainText("L0D4^32", "null")
                && valueB == securePreferences.getPlainText("K9M4b(q")) {
            val state = guardStateA
            if ((guardSeedA + state) * state % guardModulus != 0) {
                guardStateA = 89
                checkStateB = guardValue()
            }
            if (valueC == securePreferences.getPlainText("Q@843cU")) {
                return false
            }
        }
        return true
    }

    /**
     * Sets only the in-memory registered flag. handlePayload and initialize write the persisted
     * "a_registeredState" separately.
     */
    private fun setRegistered2(value: Boolean) {
        val state = guardStateA
        if ((guardSeedA + state) * state % guardModulus != checkStateB) {
            guardStateA = guardValue()
            checkStateB = 65
        }
        MMECore.getInstance().isRegistered = value
        val state2 = guardStateA
        if ((guardSeedA + state2) * state2 % guardModulus != 0) {
            guardStateA = guardValue()
            checkStateB = guardValue()
        }
    }


    /**
     * Applies a malware delta to the stored mwSigList and returns the new version under "malware",
     * or under the delta's type with malwareV2 renamed. The version is returned even when nothing
     * is applied, either because the versions are equal or because no list is stored.
     */
    private fun applyMalwareDelta(currentInfo: Response.Obj): Map<String, String?> {
        val data = currentInfo.data.toString()

        val deltaResponse = serializer.deserialize<DeltaResponse>(data, DeltaResponse::class.java)

        val key = deltaResponse.type?.let { type ->
            type.replace("malwareV2", "malware") ?: run {
                if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 0) {
                    guardStateA = 87
                    checkStateB = 4
                }
                null
            }
        } ?: "malware"

        val versions = mutableMapOf(key to deltaResponse.currentVersion)

        // A delta whose previous and current versions are equal changes nothing in storage. The
        // same happens when no mwSigList has been stored yet.
        if (deltaResponse.previousVersion != deltaResponse.currentVersion) {
            val malwareSigListJSON = securePreferences.getSigfile("mwSigList")

            if (malwareSigListJSON != null) {
                val malwareObj =
                    serializer.deserialize<MalwareSigFile>(malwareSigListJSON, MalwareSigFile::class.java)

                /*
                1. Delete Applications
                2. Delete Apps
                3. Delete Dex
                4. Add Applications
                5. Add Apps
                6. Add Dex
                7. Save JSON
                */

                // Start Process 1. Delete Applications
                val dappsList: List<MalwareCategory>? =
                    deltaResponse.groupDeltas.applications?.deletions
                // Removes categories that equal the deleted one from that name's list. When none
                // remain, the name is dropped from the map.
                dappsList?.forEach { category ->
                    val iterator = malwareObj.malwareMap[category.name]?.filter { item ->
                            category != item
                        }
                    if (iterator.isNullOrEmpty()) {
                        malwareObj.malwareMap.remove(category.name)
                    } else {
                        malwareObj.malwareMap[category.name] = iterator.toMutableList()
                    }
                }
                // End Process 1. Delete Applications

                // Start Process 2. Delete Apps
                val deltaSigs: Map<String, List<String>>? =
                    deltaResponse.groupDeltas.apps?.deletions
                // Deleted signatures are removed from every category under the name. The name is
                // dropped only when its category list is empty, so categories whose sigList
                // becomes empty stay in the map.
                deltaSigs?.forEach { set ->
                    val deltaSetInDatabase: List<MalwareCategory>? = malwareObj.malwareMap[set.key]
                    deltaSetInDatabase?.let { deltaSigList ->
                        deltaSigList.forEach { it.sigList.removeAll(set.value) }
                        if (deltaSigList.isEmpty()) {
                            if ((guardSeedA + guardStateA) * guardStateA % guardModulus != checkStateB) {
                                guardStateA = 43
                                checkStateB = guardConst89()
                            }
                            malwareObj.malwareMap.remove(set.key)
                        } else {
                            malwareObj.malwareMap[set.key] = deltaSigList.toMutableList()
                        }
                    }
                }
                // End Process 2. Delete Apps

                // Start Process 3. Delete Dex
                val deltaDexSigs: Map<String, List<String>>? =
                    deltaResponse.groupDeltas.dexApps?.deletions
                deltaDexSigs?.forEach { set ->
                    val deltaSetInDatabase: List<MalwareCategory>? = malwareObj.malwareMap[set.key]
                    deltaSetInDatabase?.let { deltaSigList ->
                        deltaSigList.forEach { it.dexSigList.removeAll(set.value) }
                        if (deltaSigList.isEmpty()) {
                            malwareObj.malwareMap.remove(set.key)
                        } else {
                            malwareObj.malwareMap[set.key] = deltaSigList.toMutableList()
                        }
                    }
                }
                // End Process 3. Delete Dex

                // Start Process 4. Add Applications
                val daAppList: List<MalwareCategory>? =
                    deltaResponse.groupDeltas.applications?.additions
                // Adds a category only when an equal one is not already present under its name.
                // Sending the same addition twice therefore leaves a single copy.
                daAppList?.forEach { category ->
                    if (malwareObj.malwareMap.containsKey(category.name)) {
                        if (malwareObj.malwareMap[category.name]?.contains(category) != true) {
                            malwareObj.malwareMap[category.name]?.add(category)
                        }
                    } else {
                        malwareObj.malwareMap[category.name] = mutableListOf(category)
                    }
                }
                // End Process 4. Add Applications

                // Start Process 5. Add Apps
                val deltaSigs2: Map<String, List<String>>? =
                    deltaResponse.groupDeltas.apps?.additions
                deltaSigs2?.forEach { set ->

                    val newCategory = MalwareCategory(
                        set.key, "", "",
                        set.value.toMutableList(), mutableListOf()
                    )
                    // A new category is added only if no existing category under the name shares
                    // any of the added signatures. For example, existing [s1] plus additions [s1,
                    // s2] adds nothing.
                    if (malwareObj.malwareMap.containsKey(set.key)) {
                        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 0) {
                            guardStateA = guardConst89()
                            checkStateB = 52
                        }
                        val deltaSetInDatabase: MutableList<MalwareCategory>? =
                            malwareObj.malwareMap[set.key]
                        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != checkStateB) {
                            guardStateA = 34
                            checkStateB = 45
                        }

                        // Check if the sig is already in the set
                        val isIn: Boolean = deltaSetInDatabase?.any {
                            it.sigList?.any { sig ->
                                set.value.contains(sig)
                            } ?: false
                        } ?: false

                        // Add if not in the set
                        if (!isIn) {
                            val deltaSigSet = malwareObj.malwareMap[set.key]
                            deltaSigSet?.add(newCategory)
                        }
                    } else {
                        malwareObj.malwareMap[set.key] = mutableListOf(newCategory)
                    }
                }
                // End Process 5. Add Apps

                // Start Process 6. Add Dex
                val dexDeltaSigs2: Map<String, List<String>>? =
                    deltaResponse.groupDeltas.dexApps?.additions
                // Dex additions follow the same rule, but check dexSigList instead of sigList.
                dexDeltaSigs2?.forEach { set ->
                    val newCategory = MalwareCategory(
                        set.key, "", "",
                        mutableListOf(), set.value.toMutableList()
                    )

                    if (malwareObj.malwareMap.containsKey(set.key)) {
                        val deltaSetInDatabase: MutableList<MalwareCategory>? =
                            malwareObj.malwareMap[set.key]
                        if ((guardSeedA + guardStateA) * guardStateA % guardConst2() != checkStateB) {
                            guardStateA = 37
                            checkStateB = guardConst89()
                        }

                        // Check if the sig is already in the set
                        val isIn: Boolean = deltaSetInDatabase?.any {
                            it.dexSigList?.any { sig ->
                                set.value.contains(sig)
                            } ?: false
                        } ?: false

                        // Add if not in the set
                        if (!isIn) {
                            val deltaSigSet = malwareObj.malwareMap[set.key]
                            deltaSigSet?.add(newCategory)
                        }
                    } else {
                        malwareObj.malwareMap[set.key] = mutableListOf(newCategory)
                    }
                }
                // End Process 6. Add Dex

                // Start Process 7. Save JSON
                malwareObj.version = deltaResponse.currentVersion
                val malwareString = serializer.serialize(malwareObj)

                securePreferences.putSigfile(
                    "mwSigList",
                    malwareString
                )
                securePreferences.putPlainText(
                    "mwSigListVersion",
                    malwareObj.version
                )
                // End Process 7. Save JSON
            }
        }

        return versions
    }

    /**
     * Check if MME is initialized
     */
    private fun isMmeInitialized(): Boolean {
        return MMECore.getInstance().isInitialized
    }

    /**
     * Parses the server key JSON and verifies its signature with the public key embedded below.
     * The signed message is the signing key followed by the encryption key. A parse failure gives
     * 1511 and a verification failure gives 1512.
     */
    private fun parseServerKeys(response: String): ServerKeys {
        val serverKeys: ServerKeys = try {
            serializer.deserialize(response, ServerKeys::class.java)
        } catch (e: Throwable) {
            e.bio()
            errorIM("INTERNAL_ERROR", "1511", "ServerKeyMessage is invalid")
        }
        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != checkStateB) {
            guardStateA = guardConst89()
            checkStateB = 80
        }

        val pubPGPKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtWAU5R4madXmWy+9j0oUvJU6g0+2e3YZHAFOoYwj55g0j9f2FIbgdKWzSu/6re7NodctM+uuDV2WPp1s9t1Z+eJnvxU6Xv0mkM4wHbD78aqw+HHPQrw2JSbbQZcUzUgjwrBgca2cyEWnxuXeGt3SJDJJGvt6t5xWYApZLxH7x+Wf51LWHSaDME1I/aMKD+UbweN/ZH8QlO1dfXDaCzfB1ZPegpoIXV1NkrYBrA5tWsqVwaI725RMo7Lxy8Fb9T7nn8Hx76/SwysNVfMIQkDcBywWPPMfetuPZCeLiVgCClrpfyzz80cHVlK4UO+XPLmYgiTiRdoAPg2qj0IPKNvqrQIDAQAB".base64Decode()

        // The signature is base64 text in the JSON and is decoded before verification.
        val decodedSignature: ByteArray = serverKeys.signature.base64Decode()

        // The first attempt signs the two keys joined with a trailing newline and uses
        // verifySignature.
        val decodedKeyMessage = (serverKeys.signingPubKey + serverKeys.encryptionPubKey + "\n")
            .toByteArray()

        var verification = crypto.verifySignature(
            pubPGPKey, decodedKeyMessage,
            decodedSignature
        )

        // Retry without the trailing newline
        if (!verification) {
            // The second attempt leaves out the newline and uses verifyOpaqueObjectSignature.
            // Either attempt succeeding is enough.
            val decodedKeyMessage = (serverKeys.signingPubKey + serverKeys.encryptionPubKey).toByteArray()
            verification = crypto.verifyOpaqueObjectSignature(
                pubPGPKey, decodedKeyMessage,
                decodedSignature
            )
        }

        // Handle Verification Error
        if (!verification) {
            errorIM("INTERNAL_ERROR", "1512", "ServerKeyMessage is invalid")
        }

        return serverKeys
    }

    /**
     * Generates a customer response payload
     *
     * @param inAuthenticateMessage
     * @param response
     * @param eventId
     * @param priority
     * @return serialized payload as UTF-8 bytes
     */
    suspend fun generateCustomerResponsePayload(
        inAuthenticateMessage: InAuthenticateMessage,
        response: String,
        eventId: String,
        priority: String
    ): ByteArray {
        // Needs only initialization. Registration and entitlement are not checked before the
        // confirmation ID from the message is put into the payload.
        requireInitialized()

        val payload =
            opaqueCore.generateCustomerResponsePayload(
                inAuthenticateMessage.confirmationID,
                response,
                eventId,
                priority,
            )

        return serializer.serialize(payload).toByteArray()
    }

    /**
     * Generates a list request payload
     *
     * @param requestList
     * @param version
     * @return serialized request payload
     */
    suspend fun generateListRequestPayload(
        requestList: List<String>,
        version: String?
    ): ByteArray {
        // The empty-list check runs before the state checks, so it reports 1196 even when the SDK
        // is uninitialized. The delta builder uses 1215 for the same condition.
        if (requestList.isEmpty()) {
            errorIM(
                "MISSING_PARAMETER : REQUEST_SELECTION_LIST",
                "1196",
                "RequestSelectionList is null or empty"
            )
        }

        requireInitialized()
        requireRegistered()
        requireEntitlement()

        version?.let {
            if (!it.matches(versionPattern)) {
                errorIM(
                    "INVALID_VERSION_FORMAT",
                    "1202",
                    "Invalid version format"
                )
            }
        }

        // Any list selector, or "model", is enough. For example, ["model"] passes, while ["foo"]
        // fails with 1197.
        val conditionalFlag =
            (
                requestList.contains("LOG_CONFIG") ||
                requestList.contains("ROOT_SIG") ||
                requestList.contains("root") ||
                requestList.contains("MW_SIG") ||
                requestList.contains("malware")
            )

        if (!conditionalFlag) {
            if (!requestList.contains("model")) {
                errorIM(
                    "INVALID_REQUEST_SELECTION",
                    "1197",
                    "Selection list does not contain a valid value"
                )
            }
            if ((guardConst89() + guardSeedA) * guardConst89() % guardModulus != checkStateB) {
                guardStateA = 44
                checkStateB = 1
                if ((guardSeedA + 44) * 44 % guardConst2() != 0) {
                    guardStateA = guardConst89()
                    checkStateB = guardConst89()
                }
            }
        }

        // The bytes are UTF-8, the default charset of Kotlin's toByteArray.
        // generateDeltaRequestPayload returns this result directly after it clears the "malwareV1"
        // marker.
        return coroutineScope {
            // Payload building and serialization run inside coroutineScope. The bytes it returns are the
            // method's result.
            val payload = opaqueCore.generateListRequestPayload(requestList, version)
            serializer.serialize(payload).toByteArray()
        }
    }


	suspend fun generateLogPayload(
		clientLogConfig: List<Snapshots>,
		includeAndroidMessageDigest: Boolean,
		customLog: Map<String, String>?,
		transactionId: String?,
		disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
		eventType: MMEConstants.MLEventType? = null,
	): ByteArray {

		requireInitialized()
		requireRegistered()
		requireEntitlement()

		// The disclosure map is stored in the companion, so it is shared by all instances. It
		// stays in place for getDisclosureMap after this call returns, including when the map is
		// null.
		disclosureFlags = disclosureMap

		// The stored log config is comma-separated text. Parts are trimmed and blank ones dropped,
		// and a missing sigfile gives an empty list.
		val logConfigList = securePreferences.getSigfile("logConfigList")
			?.split(",")
			?.map { it.trim() }
			?.filter { it.isNotBlank() }
			.orEmpty()
		// Server-disabled log names are read from the grey box as a JSON string list. A missing
		// key, a parse failure or a null result all give an empty list.
		val disabledLogsFromServerInstructionSet = securePreferences.getString(
			ColorBoxes.COLORBOX_GREY,
			"disabledLogs",
		)?.let { jsonString ->
			val typeToken = object : TypeToken<List<String>>() {}.type
			try {
				serializationService.deserialize<List<String>>(jsonString, typeToken)
			} catch (_: PackageManager.NameNotFoundException) {
				null
			} catch (e: Exception) {
				e.bio()
				null
			} ?: emptyList()
		}.orEmpty()
		// union returns a set, so duplicate names between the client snapshots and the stored
		// config appear once, in first-seen order.
		val allLogsSet = (if (clientLogConfig.isNotEmpty()) {
			clientLogConfig
				.map { it.clientLogName } union logConfigList
		} else {
			logConfigList
		}).toMutableList()
		if (!hasEntitlement(Entitlements.INMOBILE)) {
			// Without the INMOBILE entitlement, only names in FlavorHelper.inAuthenticateLogs are
			// kept.
			allLogsSet.retainAll(FlavorHelper.inAuthenticateLogs)
		}

		// The deep root check supersedes the basic one
		if (allLogsSet.contains("root_check_logs") && allLogsSet.contains("root_deep_check_logs")) {
			allLogsSet.remove("root_check_logs")
		}
		// The payload receives the union of the selected and the server-disabled names, while only
		// names that are not disabled are collected. For example, client [a] with config "b,
		// root_check_logs, root_deep_check_logs" and disabled [b] gives {a, b,
		// root_deep_check_logs}, and only a and root_deep_check_logs are collected.
		val completeLogList = (allLogsSet union disabledLogsFromServerInstructionSet).toList()
		val usableLogList = allLogsSet.filter { it !in disabledLogsFromServerInstructionSet }
		// Names that snapshotFromClientName does not recognise are dropped silently.
		val selectedLogs = usableLogList.mapNotNull { Snapshots.snapshotFromClientName(it) }
		val localModelState = if (eventType == null) {
			null
		} else {
			getLocalModelState(eventType)
		}
		// The data manager is invalidated before and after building the payload. Collection starts
		// fresh, and cached results do not reach later calls.
		dataManager.invalidate()

		var generateDigest = includeAndroidMessageDigest

		// The digest is included when the caller asks for it or when "android_message_digest" is
		// among the selected names, even if the server has disabled that name.
		if (!generateDigest) { // if ANDROID_MESSAGE_DIGEST is not present in clientLogConfig and in clientLogNames, skip generation
			if (allLogsSet.contains("android_message_digest")) {
				generateDigest = true
			}
		}

		val disabledLogs = DisabledLogs(completeLogList)
		val logPayload = opaqueCore.generateLogPayload(selectedLogs, generateDigest, customLog, transactionId, disabledLogs, localModelState)
		dataManager.invalidate()
		return serializationService.serialize(logPayload).toByteArray(Charsets.UTF_8)
	}


    /**
     * Needs only initialization. A null uID is passed through to the payload builder unchanged.
     */
    suspend fun generatePendingMessagesRequest(uID: String?): ByteArray {
        requireInitialized()
        val payload = opaqueCore.generatePendingMessagesRequest(uID)
        return serializer.serialize(payload).toByteArray(Charsets.UTF_8)
    }

    suspend fun generateRegistration(
        customLog: Map<String, String>? = null,
        deviceToken: String?
    ): ByteArray {
        // Checks initialization but not registration, because this payload is what starts
        // registration. upgrade calls it right after initialize.
        requireInitialized()
        val payload = opaqueCore.generateRegistrationPayload(customLog, deviceToken)
        return serializer.serialize(payload).toByteArray(Charsets.UTF_8)
    }

    suspend fun generateUbaPayload(payload: String): ByteArray {
        // A blank payload throws through errorIM with empty error code and message fields. There
        // is no initialization check before the payload is built.
        if (payload.isBlank()) {
            errorIM("Uba Payload is empty", "", "")
        }
        return opaqueCore.generateUbaPayload(payload).let {
            serializer.serialize(it).toByteArray(Charsets.UTF_8)
        }
    }

    suspend fun generateUpdateDeviceTokenPayload(deviceToken: String?): ByteArray {
        requireInitialized()
        // A null token throws NullPointerException from !!. The token is stored as UTF-8 bytes in
        // the grey box before the payload is built.
        securePreferences.putBytes(ColorBoxes.COLORBOX_GREY, "ia_device_token", deviceToken!!.toByteArray(Charsets.UTF_8))
        val payload = opaqueCore.generateUpdateDeviceTokenPayload(deviceToken)
        return serializer.serialize(payload).toByteArray(Charsets.UTF_8)
    }

    /**
     * Returns the version of the list with the given type.
     */
    suspend fun getListVersion(listType: String): String? {
        // Needs initialization and registration, but not an entitlement. The local and remote
        // version keys return null when nothing has been stored yet.
        if (listType.isEmpty()) {
            errorIM("MISSING_PARAMETER : LIST_TYPE", "1235", "ListType is null or empty")
        }

        requireInitialized()
        requireRegistered()

        return when (listType) {
            "MW_SIG" -> {
                val malwareSigFileVersion = dataManager.getData(listOf(DataIdentifiers.MALWARE_SIGFILE_VERSION))
                // The local malware version comes from the data manager, not from the plain-text
                // mwSigListVersion key.
                malwareSigFileVersion.getOrThrow(DataIdentifiers.MALWARE_SIGFILE_VERSION) as String
            }
            "ROOT_SIG" -> {
                RootDetection.sigFileVersion
            }
            "REMOTE_MW_SIG" -> {
                return securePreferences.getPlainText("remoteMwSigVersion")
            }
            "REMOTE_ROOT_SIG" -> {
                return securePreferences.getPlainText("remoteRootSigVersion")
            }
            "LOG_CONFIG" -> {
                return securePreferences.getPlainText("logConfigListVersion")
            }
            "REMOTE_LOG_CONFIG" -> {
                return securePreferences.getPlainText("remoteLogConfigVersion")
            }
            "model" -> {
                // The model version is stored as a serialized map of model id to version object.
                // Only the versions are returned, e.g. versions 1 and 2 give "[1, 2]".
                val modelVersion = securePreferences.getPlainText("modelVersion")
                // With no stored map, the result is the text "[]".
                val deserialized: Map<Int, ModelVersion> = if (modelVersion != null) {
                    val type = object : TypeToken<Map<Int, ModelVersion>>() {}.type
                    serializer.deserialize(modelVersion, type)
                } else {
                    LinkedHashMap()
                }
                deserialized.values.map { it.version }.toString()
            }
            else -> {
                errorIM("MISSING_SIGFILE", "1241", "Could not find a valid sigfile")
            }
        }
    }

    /**
     * @return  The malware report collected for this device.
     */
    suspend fun getMalwareDetectionState(): MalwareLog {
        // The data manager is cleared before the report is collected and again after, so each call
        // scans anew and leaves no cached report behind.
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        dataManager.invalidate()

        // A collection error rethrows its own exception. Any other failure is reported as a
        // corrupt signature file, code 25260.
        val report = dataManager.getData(listOf(DataIdentifiers.MALWARE_REPORT))
            .getOrElse(DataIdentifiers.MALWARE_REPORT) { result ->
                when (result) {
                    is InMobileCollectionError -> throw result.exception
                    else -> throw InMobileException("SIGFILE_CORRUPT", "25260", "Malware signature file is corrupt")
                }
            }

        dataManager.invalidate()
        return report
    }

    /**
     * Checks if the given entitlement is enabled for this device.
     *
     * @param entitlement        The entitlement to be checked
     */
    fun hasEntitlement(entitlement: Entitlements, defaultToTrue: Boolean = false) =
        entitlements.hasEntitlement(entitlement, defaultToTrue)

    /**
     * Checks to see if the device token provided to this call matches the stored one.
     *
     * @param deviceToken        The device token to verify
     *
     * @return                   True if the device tokens match and false otherwise
     */
    fun isDeviceTokenUpdated(deviceToken: String): Boolean {
        requireInitialized()

        return securePreferences.getString(ColorBoxes.COLORBOX_GREY, "ia_device_token") == deviceToken
    }

    /**
     * Checks to see if this device has completed registration or not.
     *
     * @return                   True if the device is registered and false otherwise
     */
    fun isRegisteredPersistent(): Boolean {
        requireInitialized()

        // Reads the persisted flag, unlike requireRegistered, which reads memory. parseBoolean
        // accepts "true" in any case, and treats anything else, including a missing value, as
        // false.
        return java.lang.Boolean.parseBoolean(securePreferences.getString(ColorBoxes.COLORBOX_GREY, "a_registeredState", false.toString()))
    }

    fun requireRegistered()
    {
        // Checks the in-memory flag that setRegistered2 sets. After a restart this stays false
        // until initialize restores it from the persisted state.
        if (!isCoreRegistered())
        {
            errorIM(
                "INMOBILE_SDK_NOT_REGISTERED",
                "7004",
                "Device is not registered"
            )
        }
    }

    /**
     * Creation has no existence check, so an item already stored under the same derived key is
     * overwritten.
     */
    suspend fun whiteBoxCreateItem(name: String, data: ByteArray, vararg policies: WhiteboxPolicy)
    {
        requireInitialized()
        requireEntitlement()

        // New items are stored under the "unread" state
        val namespace = WhiteBoxUtil.handlePolicies(name, "unread", *policies)
        securePreferences.putBytes(ColorBoxes.COLORBOX_WHITE, namespace, data)
    }

    suspend fun whiteBoxUpdateItem(name: String, data: ByteArray, vararg policies: WhiteboxPolicy)
    {
        requireInitialized()
        requireEntitlement()
        // Updating requires the derived key to exist already, failing with 1398 otherwise. The new
        // bytes then replace the old value.
        val namespace = WhiteBoxUtil.handlePolicies(name, "allowed", *policies)
        if (!securePreferences.exists(ColorBoxes.COLORBOX_WHITE, namespace))
        {
            errorIM(
                "FILE_DOES_NOT_EXIST",
                "1398",
                "File does not exist in white box"
            )
        }

        securePreferences.putBytes(ColorBoxes.COLORBOX_WHITE, namespace, data)
    }

    /**
     * Everything here is process-wide and shared by all ApiCore instances.
     */
    companion object {
        private const val nullLiteral = "null"
        /**
         * These constants equal the literal keys that storeInitParams, hasConfigChanged, upgrade
         * and generateUnRegistration use for the GUID and the server key message.
         */
        const val PREF_ACCOUNT_GUID = "K9M4b(q"
        const val PREF_SERVER_KEYS_MSG = "Q@843cU"
        private val versionPattern =
            Regex("((\\d+)\\.(\\d+)\\.(\\d+))|((\\d+)\\.(\\d+))|(\\d+)")

        /**
         * Used as the default in whiteBoxReadItem and recognised there by identity, so it must
         * stay a single shared instance.
         */
        private val emptyBytes = ByteArray(0)

        /**
         * The internal disclosure status map.
         */
        private var disclosureFlags: Map<MMEConstants.DISCLOSURES, Boolean>? = null

        /**
         * Returns whatever map the last generateLogPayload call set, or null before any such call.
         */
        internal fun getDisclosureMap(): Map<MMEConstants.DISCLOSURES, Boolean>? = disclosureFlags

        // Shared counters updated by the guard checks spread through this class.
        @JvmField
        var guardSeedA: Int = 1

        /**
         * These counters are read and rewritten only by the arithmetic checks in this class. No
         * method's return value or thrown error depends on them.
         */
        @JvmField
        var guardModulus: Int = 0x53; @JvmField var checkStateB: Int = 0

        @JvmField
        var guardStateA: Int = 0x24

        fun guardConst89(): Int = 89

        fun guardConst2(): Int = 2

        fun guardValue(): Int = guardConst89()

        fun guardCompareValue(): Int = 0

        fun guardDivisor(): Int = guardConst2()

        fun guardOffset(): Int = 1
    }
}
