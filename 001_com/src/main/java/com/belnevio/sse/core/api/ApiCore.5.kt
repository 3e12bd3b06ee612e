package com.belnevio.sse.core.api

import androidx.datastore.preferences.protobuf.V_2
import com.belnevio.MMEConstants
import com.belnevio.WhiteboxPolicy
import com.belnevio.errorIM
import com.belnevio.sse.core.crypto.ICrypto
import com.belnevio.sse.core.ids.DeviceIdRepository
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.serialization.JsonSerializationService
import com.belnevio.sse.utilities.WhiteBoxUtil

class ApiCore(
    private val crypto: ICrypto,
    private val serializer: JsonSerializationService,
    private val storage: SecurePreferencesImpl,
    private val deviceIdRepo: DeviceIdRepository,
    private val dataManager: DataManager,
) {

    private companion object {
        val emptyBytes = ByteArray(0)
        var disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null
    }

    suspend fun whiteBoxReadItem(
        name: String,
        vararg policies: WhiteboxPolicy
    ): ByteArray {
        requireInitialized()
        requireEntitlement()
        // Both the existence check and the read must use this policy-filtered name.
        val filteredPrefName = WhiteBoxUtil.handlePolicies(name, "allowed", *policies)
        if (!storage.exists(ColorBoxes.COLORBOX_WHITE, filteredPrefName)) {
            // Checked before reading so a missing item reports its own code instead of the generic
            // read failure below.
            throw V_2.p("FILE_DOES_NOT_EXIST", "1398", "File does not exist in white box")
        }
        // The shared default instance marks a value that could not be read.
        val bytes = storage.getBytes(ColorBoxes.COLORBOX_WHITE, filteredPrefName, emptyBytes)
        // Identity comparison, not content: only the shared default instance counts as a failed
        // read, not some other empty array.
        if (bytes !== emptyBytes && bytes != null) {
            return bytes
        }
        // errorIM never returns, which lets the function end without a return.
        errorIM("INTERNAL_ERROR", "7003", "Failed to read value from the white box")
    }

}
