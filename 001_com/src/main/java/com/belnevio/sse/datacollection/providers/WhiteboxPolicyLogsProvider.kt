package com.belnevio.sse.datacollection.providers

import com.google.gson.reflect.TypeToken
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.models.WhiteBoxPolicyLog
import com.belnevio.sse.serialization.JsonSerializationService
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Internal class to collect Whitebox Policy logs
 */
internal class WhiteboxPolicyLogsProvider(
    private val storage: SecurePreferencesImpl,
    private val serializationService: JsonSerializationService
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.WHITEBOX_POLICY_LOGS) {

    override suspend fun provide(): JsonArray {
        // Get the string list of policy logs as a string from the color box
        // key-ed COLORBOX_GREY, and "WHITE_BOX_POLICY" key
        val storageType = object : TypeToken<List<WhiteBoxPolicyLog>>() {}.type
        // A missing entry leaves logString null. Deserialization is then skipped and the result is
        // an empty array, not an error.
        val logString = storage.getString(ColorBoxes.COLORBOX_GREY, "WHITE_BOX_POLICY")

        // Use the JsonSerializationService to read the string as a List of WhiteBoxPolicyLogs
        // JSON string has the format:
        // [ { "access_status": ..., "filename": ...,
        //     "policies": [ ... ] } ]
        val policies =
            logString?.let {
                // The Type built from the TypeToken keeps the WhiteBoxPolicyLog element type,
                // which erasure drops from a plain List at runtime.
                serializationService.deserialize<List<WhiteBoxPolicyLog>>(
                    it,
                    storageType
                )
            }

        // Create a JSON array for each policy log.
        return buildJsonArray {
            policies?.forEach { policyLog ->
                // Each log should have properties defined above
                this.addJsonObject {
                    // The output keys match the stored JSON names, so each entry is rebuilt in its
                    // stored shape. Logs and their policies keep their stored order.
                    put("filename", policyLog.filename)
                    put("access_status", policyLog.accessStatus)
                    putJsonArray("policies") {
                        // Individually add each policy affected to an array
                        policyLog.policies.forEach { policy ->
                            this.add(policy)
                        }
                    }
                }
            }
        }
    }
}
