/*
 * Reports stored fingerprint check results as a JSON array and tags every entry with one shared
 * flag showing whether the fingerprint set changed. provide reads a serialized BiometricResult
 * array from the grey storage box. It calls checkFpSetChanged only when that array exists. That
 * check compares a saved fingerprint list string with the current one and can overwrite it.
 */
package com.belnevio.sse.datacollection.snapshots

import android.os.Build
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.models.BiometricResult
import com.belnevio.sse.serialization.JsonSerializationService
import com.belnevio.sse.utilities.BiometricUtil
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

internal class DeviceAccessSnapshot(
    private val storage: SecurePreferencesImpl,
    private val serializer: JsonSerializationService,
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.DEVICE_ACCESS_LOGS) {
    override suspend fun provide(): JsonArray {
        var fpSetChanged: Boolean? = null
        // When nothing is stored, the chain yields null, no check runs, and the returned array is
        // empty.
        val savedFpRes = storage
            .getString(ColorBoxes.COLORBOX_GREY, "a_fpResult")
            ?.let {
                serializer
                    .deserialize<Array<BiometricResult>>(it, Array<BiometricResult>::class.java)
                    .toList()
            }
            ?.also {
                fpSetChanged = checkFpSetChanged()
            }

        return buildJsonArray {
            savedFpRes?.forEach { fr ->
                addJsonObject {
                    put("fp_status", fr.result)
                    put("fp_checked_at", fr.date)
                    // The flag becomes "true" or "false", or null when it was not computed.
                    put("fp_set_changed", fpSetChanged?.toString())
                }
            }
        }
    }

    private fun checkFpSetChanged(): Boolean? {
        // On API 28 and above no comparison is made, so every entry gets a null fp_set_changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return null

        val savedFpList =
            storage.getString(ColorBoxes.COLORBOX_GREY, "a_fingerprintList")

        // If the saved list never existed, then by virtue of it existing, it is changed
        if (savedFpList == null) return true

        // An empty current list gives false and keeps the saved value. A differing list is saved,
        // so repeating the call with the same list gives false.
        val fingerprintList = BiometricUtil.getDeviceAccessStatus()
        if (fingerprintList.isNotEmpty() && fingerprintList != savedFpList) {
            storage.putString(
                ColorBoxes.COLORBOX_GREY,
                "a_fingerprintList",
                fingerprintList,
            )

            return true
        }
        return false
    }
}
