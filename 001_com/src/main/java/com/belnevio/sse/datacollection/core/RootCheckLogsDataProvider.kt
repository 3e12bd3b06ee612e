/*
 * Builds root-detection log entries as JSON for two identifiers: the regular root check and the
 * deep root check. The id-based provide picks the deep-check flag, and the Boolean provide asks
 * RootDetection for a log, maps it into a RootModel and encodes that with the injected Json. An
 * InMobileException becomes a fallback model instead of failing the request. Nothing is cached
 * between calls, so invalidate has nothing to clear.
 */
package com.belnevio.sse.datacollection.core

import com.belnevio.FlavorHelper
import com.belnevio.InMobileException
import com.belnevio.sse.datacollection.providers.DataIdentifier
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataProvider
import com.belnevio.sse.utilities.RootDetection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Provides the root detection logs of the regular and of the deep root check.
 */
internal class RootCheckLogsDataProvider
constructor(private val json: Json) : DataProvider {
    // The two identifiers this provider answers; both are typed as JsonArray to match what provide
    // returns.
    override val dataProvided: List<DataIdentifier<JsonArray>> = listOf(
        DataIdentifiers.LogIDs.ROOT_CHECK_LOGS,
        DataIdentifiers.LogIDs.ROOT_DEEP_CHECK_LOGS
    )

    // Any identifier other than the two listed yields null instead of throwing.
    override suspend fun provide(id: DataIdentifier<*>) = when (id) {
        DataIdentifiers.LogIDs.ROOT_CHECK_LOGS -> {
            provide(
                false
            )
        }

        DataIdentifiers.LogIDs.ROOT_DEEP_CHECK_LOGS -> {
            provide(
                true
            )
        }

        else -> null
    }

    // Returns an array holding exactly one encoded RootModel; exceptions other than
    // InMobileException propagate to the caller.
    suspend fun provide(enableDeepCheck: Boolean): JsonArray {
        val rootModel = try {
            val rootLog = RootDetection.getRootDetectionLog(enableDeepCheck)
            RootModel(
                rootStatus = rootLog.rootStatus,
                rootReasonCode = rootLog.rootReasonCode,
                sdkVersion = rootLog.sdkVersion,
                rootVersion = rootLog.rootVersion,
                sigFileVersion = rootLog.sigFileVersion,
                rootList = rootLog.rootList
            ).let { rootModel ->
                // Don't upload package names if the flavor has UploadPackageInfo set to false
                if (!FlavorHelper.uploadPackageInfo) rootModel.copy(rootList = emptyList()) else rootModel
            }
        } catch (exception: InMobileException) {
            // The exception message picks the fallback: the two known messages give a COMPROMISED
            // status with a specific reason code, and anything else gives an empty model.
            when (exception.message) {
                "MISSING_ROOT_SIGNATURES" -> {
                    // The same version string fills both sdkVersion and rootVersion; the sigfile
                    // version is still read from RootDetection.
                    val sdkVersion = "5.0.1"
                    RootModel(
                        rootStatus = "COMPROMISED",
                        rootReasonCode = "MISSING_SIGFILE",
                        sdkVersion = sdkVersion,
                        rootVersion = sdkVersion,
                        sigFileVersion = RootDetection.sigFileVersion,
                        rootList = null
                    )
                }

                "SIGFILE_CORRUPT" -> {
                    val sdkVersion = "5.0.1"
                    RootModel(
                        rootStatus = "COMPROMISED",
                        rootReasonCode = "DECRYPTION_FAILURE",
                        sdkVersion = sdkVersion,
                        rootVersion = sdkVersion,
                        sigFileVersion = RootDetection.sigFileVersion,
                        rootList = null
                    )
                }

                else -> {
                    // For an unrecognised failure every field is null, so no status or reason is
                    // reported.
                    RootModel(
                        rootStatus = null,
                        rootReasonCode = null,
                        sdkVersion = null,
                        rootVersion = null,
                        sigFileVersion = null,
                        rootList = null
                    )
                }
            }
        }
        // The single model is wrapped in a list, so callers always get an array shape.
        return JsonArray(listOf(json.encodeToJsonElement(rootModel)))
    }

    override suspend fun invalidate() { }

    // The SerialName values set the JSON keys, for example root_status_code for rootStatus.
    @Serializable
    data class RootModel(
        @SerialName("root_status_code") val rootStatus: String?,
        @SerialName("root_status_reason_code") val rootReasonCode: String?,
        @SerialName("sdk_version") val sdkVersion: String?,
        @SerialName("root_version") val rootVersion: String?,
        @SerialName("sigfile_version") val sigFileVersion: String?,
        @SerialName("root_list") val rootList: List<String>?
    )
}
