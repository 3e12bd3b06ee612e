package com.belnevio.sse.core.api

import com.belnevio.MMEConstants
import com.belnevio.WhiteboxPolicy
import com.belnevio.errorIM
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.utilities.WhiteBoxUtil

class ApiCore(
    /**
     * [SecurePreferencesImpl] to interact with white box operations
     */
    private val securePreferences: SecurePreferencesImpl
)
{
    /**
     * Check if the device is registered.
     *
     * @return {Boolean} true if the device is registered, false if the device is not registered
     */
    private fun isCoreRegistered(): Boolean
    {
        return false
    }

    fun requireRegistered()
    {
        if (!isCoreRegistered())
        {
            errorIM(
                "INMOBILE_SDK_NOT_REGISTERED",
                "7004",
                "Device is not registered"
            )
        }
    }

    private fun requireEntitlement()
    {

    }

    fun requireInitialized()
    {

    }

    suspend fun whiteBoxCreateItem(name: String?, data: ByteArray?, vararg policies: WhiteboxPolicy)
    {
        // The checks run before the namespace is derived or anything is written to the white box.
        requireInitialized()
        requireEntitlement()

        // New items are stored under the "unread" state
        val namespace = WhiteBoxUtil.handlePolicies(name, "unread", *policies)
        // Unlike whiteBoxUpdateItem, no existence check is made before writing.
        securePreferences.putBytes(ColorBoxes.COLORBOX_WHITE, namespace, data)
    }

    suspend fun whiteBoxUpdateItem(name: String, data: ByteArray, vararg policies: WhiteboxPolicy)
    {
        requireInitialized()
        requireEntitlement()
        // Updates resolve the name under the "allowed" state, not the "unread" state used when
        // creating, and report code 1398 instead of creating the item when nothing is stored under
        // that namespace.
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

    companion object
    {
        /**
         * The internal disclosure status map.
         */
        internal var disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null
    }
}
