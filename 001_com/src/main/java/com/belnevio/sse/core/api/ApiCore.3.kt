package com.belnevio.sse.core.api

import androidx.datastore.preferences.protobuf.V_2
import com.belnevio.sse.core.payload.OpaqueObjectCore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.ext.stripIsoControlChars
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.models.ErrorData
import com.belnevio.sse.models.Models
import com.belnevio.sse.models.RegistrationResponse
import com.belnevio.sse.models.Response
import com.belnevio.sse.models.ServerInstructionSet
import com.belnevio.sse.models.ServerKeys
import com.belnevio.sse.models.SigFileVersions
import com.belnevio.sse.models.SignatureData
import com.belnevio.sse.serialization.JsonSerializationService
import com.belnevio.sse.utilities.CheckExistsReqDependencies
import java.io.File
import k7.C_2

class ApiCore(
    private val opaque: OpaqueObjectCore,
    private val serializer: JsonSerializationService,
    private val sp: SecurePreferencesImpl
) {
    /**
     * The subclass keeps HashMap<String, String> type arguments for Gson, which a plain class
     * literal would lose.
     */
    private class HandlePayloadTypeToken : com.google.gson.reflect.TypeToken<HashMap<String, String>>()
    companion object

    /* ───────── handlePayload ───────── */

    fun handlePayload(opaqueObject: ByteArray): Map<String, Any?> {
        requireInitialized()

        if (opaqueObject.isEmpty())
            throw V_2.p(
                "MISSING_PARAMETER : OPAQUE_OBJECT",
                "1253",
                "OpaqueObject is null or empty"
            )

        val handlePayloadResponse: Response = opaque.handlePayload(opaqueObject)
        val response: MutableMap<String, Any?> = mutableMapOf()

        // Objects are processed in order, so a later entry with the same response key overwrites
        // an earlier one.
        for (obj2 in handlePayloadResponse.objs) {
            when (obj2.type) {
                "server_signature_list_version" -> {
                    val sigFileVersions: SigFileVersions =
                        serializer.deserialize(obj2.data.toString(), SigFileVersions::class.java)
                    sp.putPlainText("remoteRootSigVersion", sigFileVersions.latestRootVersion)
                    sp.putPlainText("remoteMwSigVersion", sigFileVersions.latestMalwareVersion)
                    sp.putPlainText("remoteLogConfigVersion", sigFileVersions.latestLogConfigVersion)
                }
                "broadcast_key_set" -> {
                    val map: HashMap<String, String> =
                        serializer.deserialize(obj2.data.toString(), HandlePayloadTypeToken().type)
                    for ((key, value) in map) {
                        sp.putString(ColorBoxes.COLORBOX_BLACK, key, value)
                    }
                }
                "signature_list" -> {
                    val signatureData: SignatureData =
                        serializer.deserialize(obj2.data.toString(), SignatureData::class.java)
                    processSignatureData(signatureData)
                    // Every "malwareV2" in the type is replaced, so a type of "malwareV2" is
                    // reported under "malware".
                    response[signatureData.type.replace("malwareV2", "malware")] = signatureData.version
                }
                "registration_response" -> {
                    val registrationResponse: RegistrationResponse =
                        serializer.deserialize(obj2.data.toString(), RegistrationResponse::class.java)

                    Bio.trace()
                    registrationResponse.mlResponse?.let { storeMlModels(it.data.models) }

                    Bio.trace()
                    for (sig in registrationResponse.signatureList) {
                        processSignatureData(sig.data)
                    }
                    response.putAll(registrationResponse.versions)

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
                    // Only license_expired aborts the loop, and objects handled before it stay
                    // persisted; any other error type is logged and the remaining objects are
                    // still processed.
                    if (errorData.type == "license_expired") {
                        throw V_2.p(
                            "SDK_LICENSE: NOT FOUND",
                            "1257",
                            "SDK license is expired or does not exist"
                        )
                    } else Bio.e("HandlePayload error: ${errorData.type}")
                }
                "server_instruction_set" -> {
                    val instructionSet: ServerInstructionSet =
                        serializer.deserialize(obj2.data.toString(), ServerInstructionSet::class.java)
                    sp.putString(ColorBoxes.COLORBOX_GREY, "entitlements", instructionSet.license.entitlements.toString())
                    sp.putString(ColorBoxes.COLORBOX_GREY, "disabledLogs", instructionSet.settings.disabledLogs.toString())
                    sp.putString(ColorBoxes.COLORBOX_BLACK, "replayDetectionStatus", instructionSet.settings.replayDetection.status)
                    // The stored threshold is 1000 times the server value, e.g. a thresholdTime of
                    // 5 is stored as "5000".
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
                    // result gets the whole data JSON and messages only the items array; nothing
                    // is added when items is not an array.
                    if (obj2.data.asJsonObject["items"].isJsonArray) {
                        response.putAll(mapOf("result" to obj2.data.toString()))
                        response["messages"] = obj2.data.asJsonObject["items"].toString()
                    }
                }
            }

            // This check sits outside the when, so both model response types are handled only here
            // and share one storage path.
            if (obj2.type == "mobile_risk_model_response" || obj2.type == "mobile_risk_model_version_response") {
                val model: Models = serializer.deserialize<Models>(
                    obj2.data.toString(),
                    Models::class.java
                )
                storeMlModels(model.models)
            }
        }

        // Reached only when no object threw, so an expired license leaves the stored registered
        // state unchanged; an empty object list still marks the app registered.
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
        Bio.trace()
        CheckExistsReqDependencies.checkSDKDependencies()
        // A Frida server binary on the device blocks initialization
        if (File("/data/local/tmp/frida-server").exists() || File("/data/local/tmp/re.frida.server").exists()) {
            Bio.trace()
            setCoreInitialized(false)
            throw V_2.p("INITIALIZE_FAILED", "1110", "Initialize failed")
        }

        if (accountGuid.isNullOrEmpty())
            throw V_2.p(
                "MISSING_PARAMETER : ACCOUNT_GUID",
                "1102",
                "AccountGUID is null or empty during initialize"
            )

        if (serverKeysMessage == null || serverKeysMessage.isEmpty())
            throw V_2.p(
                "MISSING_PARAMETER : SERVER_KEYS_MESSAGE",
                "1103",
                "ServerKeysMessage is null or empty during initialize"
            )

        val accountGUID: String = accountGuid.stripIsoControlChars()
        val appId      : String? = applicationId?.stripIsoControlChars()
        // Decoded with the platform default charset and trimmed before parsing and comparison.
        val serverKeySet: String = String(serverKeysMessage).trim()

        // Secure preferences are initialized before the registered state is read or written.
        sp.initialize()
        val registeredStatus: Boolean =
            if (hasConfigChanged(appId, accountGUID, serverKeySet)) {
                sp.putString(ColorBoxes.COLORBOX_GREY, "a_registeredState", "false")
                false
            } else {
                // A missing key defaults to "false", and toBoolean gives true only for "true" in
                // any case.
                sp.getString(ColorBoxes.COLORBOX_GREY, "a_registeredState", "false").toBoolean()
            }

        val serverKeys: ServerKeys = parseServerKeys(serverKeySet)

        C_2.b(
            ApiCoreSyncLauncher(
            this@ApiCore,
            appId,
            accountGUID,
            serverKeySet,
            serverKeys,
            advertisingId
        ))


        setCoreInitialized(true)
        // Core is marked initialized only after every check above has passed.
        setRegistered2(registeredStatus)
    }
}
