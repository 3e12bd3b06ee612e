package com.belnevio.sse.core.api

import androidx.datastore.preferences.protobuf.V_2
import com.belnevio.MMEConstants
import com.belnevio.MLScoringLog
import com.belnevio.RootLog
import com.belnevio.errorIM
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.payload.OpaqueObjectCore
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.utilities.asInMobileException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ApiCore(
    private val storage: SecurePreferencesImpl,
    internal val opaqueCore: OpaqueObjectCore,
) {

    companion object {

        /**
         * Must be assigned before a non-null version is checked, or reading this lateinit property
         * throws.
         */
        private lateinit var versionPattern: Regex
    }

    /** Builds a serialized delta request payload for the given request selection list. */
    suspend fun generateDeltaRequestPayload(
        selectionList: List<String>,
        version: String?,
    ): ByteArray {
        // Checked before the selection-value check, so an empty list reports 1215 rather than
        // 1216.
        if (selectionList.isEmpty()) {
            throw V_2.p("MISSING_PARAMETER : REQUEST_SELECTION_LIST", "1215", "RequestSelectionList is null or empty")
        }
        // At least one of "MW_SIG" or "malware" must be present; other entries alongside them are
        // allowed.
        if (selectionList.contains("MW_SIG").not().and(
                selectionList.contains("malware").not())) {
            throw V_2.p("INVALID_REQUEST_SELECTION", "1216", "Selection list does not contain a valid value")
        }
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        // A null version skips the format check and is passed on as null.
        if (version != null) {
            if (!versionPattern.matches(version)) {
                throw V_2.p("INVALID_VERSION_FORMAT", "1202", "Invalid version format")
            }
        }
        // A leftover "malwareV1" entry is cleared and a full list request is built instead.
        if (storage.getPlainText("malwareV1") != null) {
            storage.removePlainText("malwareV1")
            return generateListRequestPayload(selectionList, version)
        }
        return coroutineScope {
            val md = dataManager.getData(listOf(DataIdentifiers.MALWARE_SIGFILE_VERSION))
            val _bugVersion = md.getOrThrow(DataIdentifiers.MALWARE_SIGFILE_VERSION)
            opaqueCore.generateDeltaRequestPayload(selectionList, _bugVersion, version)
                .let { serializer.serialize(it) }
                .toByteArray()
        }
    }

    suspend fun generateUnRegistration(): InMobileResult<ByteArray> {
        return withContext(Dispatchers.IO) {
            val result = try {
                    runCatching { opaqueCore.generateUnregisterPayload() }.getOrElse { throw it.asInMobileException() }.run {
                        InMobileResult.success(serializer.serialize(this).toByteArray()) }
                } catch (e: Exception) { InMobileResult.ambiguous(true, null, null) }

            // Checked before the stored entries are cleared below.
            val preInitializeStatusToSham = storage.getPlainText("L0D4^32") == null

            storage.removePlainText("K9M4b(q")
            storage.removePlainText("L0D4^32")
            storage.removePlainText("Q@843cU")

            // Cleared so the require checks reject later calls until the SDK is set up again.
            this@ApiCore.initialized = false
            this@ApiCore.registered = false

            storage.destroy()

            crypto.destroyKey("SDK_RSA_KEYS")

            // Raised only after all stored state and the key are destroyed, so teardown completes
            // even for an uninitialized device.
            if (preInitializeStatusToSham) { errorIM("SDK_NOT_INITIALIZED", "1269", "Device is not initialized") }

            return@withContext result
        }
    }


    suspend fun getLocalModelState(eventType: MMEConstants.MLEventType): MLScoringLog {
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        return withContext(Dispatchers.IO) {
            ScoringLogFetchCoroutine(eventType).await()
        }
    }

    suspend fun getRootDetectionState(detectHiddenBinaries: Boolean): RootLog {
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        return withContext(Dispatchers.IO) {
            RootDetectionLogLambda(detectHiddenBinaries).await()
        }
    }

}
