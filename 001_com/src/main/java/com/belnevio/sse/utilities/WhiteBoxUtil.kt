/*
 * Gates access to a named file behind device-state policies and keeps a persistent log of each
 * decision. handlePolicies builds a policy list and a hashed name, then runs one validatePolicy
 * check per distinct policy concurrently on the IO dispatcher. A failing check writes a
 * "disallowed" log entry and throws InMobileException, which ends the whole call. The log is one
 * serialized list of WhiteBoxPolicyLog stored under the "WHITE_BOX_POLICY" key in grey storage,
 * and updateWhiteBoxPolicyLog reads, changes and rewrites it whole on each call.
 */
package com.belnevio.sse.utilities

import android.Manifest
import com.google.gson.reflect.TypeToken
import com.belnevio.InMobileException
import com.belnevio.MMEUtilities
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.ext.toSha256Hex
import com.belnevio.sse.models.WhiteBoxPolicyLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal object WhiteBoxUtil {

    private const val DISALLOWED: String = "disallowed"
    const val ACCESS_STATUS_REMOVED = "removed"
    const val ACCESS_STATUS_ALLOWED = "allowed"
    const val ACCESS_STATUS_UNREAD = "unread"

    /**
     * Upserts one entry keyed by filename plus the exact policy list. For example, an existing
     * (a.txt, [WIFI], allowed) entry called again with "disallowed" has its status changed in
     * place. A matching entry already marked "removed" is deleted instead of updated.
     */
    private suspend fun updateWhiteBoxPolicyLog(
        filename: String,
        accessStatus: String,
        policies: List<String>
    ) {
        val policy = WhiteBoxPolicyLog(filename = filename, accessStatus = accessStatus, policies = policies)
        val typeToken = object : TypeToken<MutableList<WhiteBoxPolicyLog>>() {}.type
        MMECore.getInstance().apply {
            when (storage.exists(ColorBoxes.COLORBOX_GREY, "WHITE_BOX_POLICY")) {
                false -> {
                    val current = mutableListOf(policy)
                    val currentJson = serializer.serialize(current)
                    storage.putString(ColorBoxes.COLORBOX_GREY, "WHITE_BOX_POLICY", currentJson)
                }

                true -> {
                    val existingJson = storage.getString(ColorBoxes.COLORBOX_GREY, "WHITE_BOX_POLICY")
                    // The non-null assertion rests on exists having just returned true for the
                    // same box and key.
                    val existing: MutableList<WhiteBoxPolicyLog> = serializer.deserialize(existingJson!!, typeToken)
                    // A separate copy is needed so that removing from it doesn't change the list
                    // being iterated. Its elements are the same objects, so status changes made
                    // through existing also show in new.
                    val new: MutableList<WhiteBoxPolicyLog> = existing.toMutableList()
                    var exactMatchFound = false

                    // Matching entries marked as removed are dropped, the others take the new status
                    existing.forEach {
                        // List equality is element-wise and order-sensitive, so [WIFI, GPS] does
                        // not match [GPS, WIFI].
                        if (it.filename == filename && it.policies == policies) {
                            exactMatchFound = true
                            if (ACCESS_STATUS_REMOVED == it.accessStatus) {
                                new.remove(it)
                            } else {
                                it.accessStatus = accessStatus
                            }
                            // This only ends the lambda for the current element, so any later
                            // matching entries are still visited.
                            return@forEach
                        }
                    }

                    // An entry is appended only when nothing matched, which keeps one entry per
                    // filename and policy list.
                    if (!exactMatchFound) {
                        new.add(policy)
                    }

                    val newJson = serializer.serialize(new)
                    storage.putString(ColorBoxes.COLORBOX_GREY, "WHITE_BOX_POLICY", newJson)
                }
            }
        }
    }

    /**
     * Returns normally when the check passes or the policy is null or unlisted. On failure, the
     * denial is logged before throwing, so the record survives the exception.
     */
    private suspend fun validatePolicy(whiteboxPolicy: WhiteboxPolicy?, filename: String, policiesList: List<String>) {
        when (whiteboxPolicy) {
            WhiteboxPolicy.WIFI -> {
                val context = MMECore.getInstance().appContext
                if (!MMEUtilities.isWifiEnabled(context)) {
                    updateWhiteBoxPolicyLog(filename, DISALLOWED, policiesList)
                    throw InMobileException(
                        "WIFI_DISABLED",
                        "25265",
                        "Wifi permission is disabled"
                    )
                }
            }
            WhiteboxPolicy.GPS -> {
                val context = MMECore.getInstance().appContext
                // Both the fine-location permission and an enabled GPS provider are required;
                // missing either fails the check.
                if (!(MMEUtilities.isPermissionEnabled(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) && MMEUtilities.isGPSEnabled(context))
                ) {
                    updateWhiteBoxPolicyLog(filename, DISALLOWED, policiesList)
                    throw InMobileException(
                        "GPS_DISABLED",
                        "25264",
                        "GPS permission is disabled"
                    )
                }
            }
            WhiteboxPolicy.ROOT -> {
                val rootData = MMECore.getInstance().api.getRootDetectionState(false)
                if (rootData.rootStatus == "DEVICE_ROOTED" || rootData.rootStatus == "DEVICE_ROOTED_WITH_CLOAK") {
                    updateWhiteBoxPolicyLog(filename, DISALLOWED, policiesList)
                    throw InMobileException(
                        "DEVICE_ROOTED",
                        "25261",
                        "Device is rooted"
                    )
                }
            }
            WhiteboxPolicy.ROOT_HIDDEN -> {
                // Same check as ROOT, but passes true to the root detection call.
                val rootData = MMECore.getInstance().api.getRootDetectionState(true)
                if (rootData.rootStatus == "DEVICE_ROOTED" || rootData.rootStatus == "DEVICE_ROOTED_WITH_CLOAK") {
                    updateWhiteBoxPolicyLog(filename, DISALLOWED, policiesList)
                    throw InMobileException(
                        "DEVICE_ROOTED",
                        "25261",
                        "Device is rooted"
                    )
                }
            }
            WhiteboxPolicy.ROOTCLOAK -> {
                val rootData = MMECore.getInstance().api.getRootDetectionState(false)
                // Unlike ROOT, a plain "DEVICE_ROOTED" status passes here; only a detected cloaker
                // fails.
                if (rootData.rootStatus == "ROOT_CLOAKER_DETECTED" || rootData.rootStatus == "DEVICE_ROOTED_WITH_CLOAK") {
                    updateWhiteBoxPolicyLog(filename, DISALLOWED, policiesList)
                    throw InMobileException("ROOT_CLOAKER_DETECTED", "25262", "Device root is cloaked")
                }
            }
            WhiteboxPolicy.MALWARE -> {
                val malwareData = MMECore.getInstance().api.getMalwareDetectionState()
                if ("MALWARE_FOUND" == malwareData.malwareStatus) {
                    updateWhiteBoxPolicyLog(filename, DISALLOWED, policiesList)
                    throw InMobileException(
                        "MALWARE_FOUND",
                        "25263",
                        "Malware found on the device"
                    )
                }
            }
            else -> Unit
        }

    }
    
    /**
     * Returns the filename unchanged when no policies are given. Otherwise it returns the SHA-256
     * hex of the filename followed by each policy value in order. For example, "f" with values "a"
     * and "b" hashes "fab". A null policy contributes "" to the hash and still adds an empty
     * string to policiesList.
     */
    suspend fun handlePolicies(
        filename: String,
        accessStatus: String,
        vararg wboxPolicies: WhiteboxPolicy?
    ): String {

        if (wboxPolicies.isNullOrEmpty()) return filename

        val policiesList = mutableListOf<String>()
        val anotherName = filename + wboxPolicies.fold("") { acc, wp ->
            val value = wp?.value ?: ""
            policiesList.add(value)
            acc + value
        }.toSha256Hex()

        // coroutineScope waits for every check. The first exception cancels the remaining checks
        // and is rethrown, so the success log below is skipped. distinct() removes duplicate
        // checks, while policiesList keeps duplicates and their order.
        coroutineScope {
            wboxPolicies
                .distinct()
                .map { async(Dispatchers.IO) { validatePolicy(it, filename, policiesList) } }
                .awaitAll()
        }

        if (policiesList.isNotEmpty()) {
            // Reached only after all checks pass, so the caller's access status is recorded under
            // the same policy list used for matching.
            updateWhiteBoxPolicyLog(filename, accessStatus, policiesList)
        }

        return anotherName
    }
}
