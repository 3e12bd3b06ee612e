package com.belnevio.sse.core.api

import androidx.datastore.preferences.protobuf.V_2
import com.belnevio.MalwareLog
import com.belnevio.errorIM
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.InMobileCollectionError
import com.belnevio.sse.serialization.JsonSerializationService
import com.belnevio.sse.utilities.RootDetection

class ApiCore(
    internal val serializer: JsonSerializationService,
    internal val securePreferences: SecurePreferencesImpl,
    private val dataManager: DataManager,
    private val entitlements: EntitlementsService
) {
    /**
     * Returns the version of the list with the given type.
     */
    suspend fun getListVersion(listType: String): String? {
        // The parameter check runs before the initialization and registration checks.
        if (listType.isEmpty()) {
            errorIM("MISSING_PARAMETER : LIST_TYPE", "1235", "ListType is null or empty")
        }

        requireInitialized()
        requireRegistered()

        return when (listType) {
            "MW_SIG" -> {
                val malwareSigFileVersion = dataManager.getData(listOf(DataIdentifiers.MALWARE_SIGFILE_VERSION))
                // The stored value is cast to String, so a value of any other type throws
                // ClassCastException here.
                malwareSigFileVersion.getOrThrow(DataIdentifiers.MALWARE_SIGFILE_VERSION) as String
            }
            "ROOT_SIG" -> {
                RootDetection.getSigFileVersion()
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
                // The model version is stored as a serialized string-to-string map. Only its
                // values are returned: {"a":"1","b":"2"} gives "[1, 2]".
                val modelVersion = securePreferences.getPlainText("modelVersion")
                val deserialized: Map<String, String> = if (modelVersion != null) {
                    val type = object : ModelVersionType() {}.type
                    serializer.deserialize(modelVersion, type)
                } else {
                    // With nothing stored, an empty map is used, so the result is "[]" rather than
                    // null.
                    LinkedHashMap()
                }
                deserialized.values.toString()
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
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        // Invalidating before collecting forces a new report instead of reusing earlier collected
        // data.
        dataManager.invalidate()

        // A collection error rethrows its own exception. Any other failure is reported as a
        // corrupt signature file.
        val report = dataManager.getData(listOf(DataIdentifiers.MALWARE_REPORT))
            .getOrElse(DataIdentifiers.MALWARE_REPORT) { result ->
                when (result) {
                    is InMobileCollectionError -> throw result.exception
                    else -> throw V_2.p("SIGFILE_CORRUPT", "25260", "Malware signature file is corrupt")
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

        // If no token is stored, the stored value can never equal the non-null argument, so this
        // returns false.
        return securePreferences.getString(ColorBoxes.COLORBOX_GREY, "ia_device_token") == deviceToken
    }

    /**
     * Checks to see if this device has completed registration or not.
     *
     * @return                   True if the device is registered and false otherwise
     */
    fun isRegisteredPersistent(): Boolean {
        requireInitialized()

        // A missing state defaults to "false". parseBoolean returns true only for "true", ignoring
        // case.
        return java.lang.Boolean.parseBoolean(securePreferences.getString(ColorBoxes.COLORBOX_GREY, "a_registeredState", false.toString()))
    }

}
