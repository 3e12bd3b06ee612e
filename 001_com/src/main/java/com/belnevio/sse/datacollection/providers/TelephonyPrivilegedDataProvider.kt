package com.belnevio.sse.datacollection.providers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants

/**
 * Provides the device and subscriber ids. They need the phone state permission and disclosure; a
 * system that keeps them for privileged apps refuses the read, which is reported as an error.
 */
internal class TelephonyPrivilegedDataProvider(private val appContext: Context) : DataProvider {
    override val dataProvided: List<DataIdentifier<*>> = listOf(
        DataIdentifiers.TELEPHONY_DEVICE_ID,
        DataIdentifiers.TELEPHONY_SUBSCRIBER_ID,
    )

    private val requirements = DataProviderRequirementsHelper(
        appContext,
        permissions = listOf(Manifest.permission.READ_PHONE_STATE),
        disclosures = listOf(MMEConstants.DISCLOSURES.PHONE_STATE),
    )

    @SuppressLint("MissingPermission", "HardwareIds")
    override suspend fun provide(id: DataIdentifier<*>): Any? = requirements.ifPermitted {
        val telephony = ContextCompat.getSystemService(appContext, TelephonyManager::class.java)
        @Suppress("DEPRECATION")
        when (id) {
            DataIdentifiers.TELEPHONY_DEVICE_ID -> telephony?.deviceId
            DataIdentifiers.TELEPHONY_SUBSCRIBER_ID -> telephony?.subscriberId
            else -> null
        }
    }

    override suspend fun invalidate() {}
}
