package com.belnevio.sse.datacollection.core

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants
import com.belnevio.sse.datacollection.providers.DataIdentifier
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataProvider
import com.belnevio.sse.datacollection.providers.DataProviderRequirementsHelper

/**
 * Provides the network operator, the phone type and the serving cell tower. The cell tower needs
 * the fine location permission and the location disclosure.
 */
internal class TelephonyCoreDataProvider(private val appContext: Context) : DataProvider {
    override val dataProvided: List<DataIdentifier<*>> = listOf(
        DataIdentifiers.TELEPHONY_CELL_TOWER_ID,
        DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE,
        DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE,
        DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE,
        DataIdentifiers.TELEPHONY_NETWORK_OPERATOR,
        DataIdentifiers.TELEPHONY_NETWORK_OPERATOR_NAME,
        DataIdentifiers.TELEPHONY_PHONE_TYPE,
    )

    private val cellRequirements = DataProviderRequirementsHelper(
        appContext,
        permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION),
        disclosures = listOf(MMEConstants.DISCLOSURES.LOCATION),
    )

    private class Cell(val id: String?, val lac: String?, val latitude: String?, val longitude: String?)

    override suspend fun provide(id: DataIdentifier<*>): Any? {
        val telephony = ContextCompat.getSystemService(appContext, TelephonyManager::class.java)
            ?: throw IllegalStateException("No ${TelephonyManager::class.qualifiedName}")
        return when (id) {
            DataIdentifiers.TELEPHONY_NETWORK_OPERATOR -> telephony.networkOperator
            DataIdentifiers.TELEPHONY_NETWORK_OPERATOR_NAME -> telephony.networkOperatorName
            DataIdentifiers.TELEPHONY_PHONE_TYPE -> when (telephony.phoneType) {
                TelephonyManager.PHONE_TYPE_GSM -> "GSM"
                TelephonyManager.PHONE_TYPE_CDMA -> "CDMA"
                TelephonyManager.PHONE_TYPE_SIP -> "SIP"
                else -> "NONE"
            }
            else -> cellRequirements.ifPermitted {
                val cell = servingCell(telephony)
                when (id) {
                    DataIdentifiers.TELEPHONY_CELL_TOWER_ID -> cell?.id
                    DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE -> cell?.lac
                    DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE -> cell?.latitude
                    DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE -> cell?.longitude
                    else -> null
                }
            }
        }
    }

    // CDMA base stations give their position in quarter seconds of a degree.
    @SuppressLint("MissingPermission")
    private fun servingCell(telephony: TelephonyManager): Cell? =
        telephony.allCellInfo?.firstOrNull { it.isRegistered }?.let { info ->
            when (info) {
                is CellInfoGsm -> info.cellIdentity.let { c: CellIdentityGsm -> Cell(c.cid.toString(), c.lac.toString(), null, null) }
                is CellInfoWcdma -> info.cellIdentity.let { c: CellIdentityWcdma -> Cell(c.cid.toString(), c.lac.toString(), null, null) }
                is CellInfoLte -> info.cellIdentity.let { c: CellIdentityLte -> Cell(c.ci.toString(), c.tac.toString(), null, null) }
                is CellInfoCdma -> info.cellIdentity.let { c: CellIdentityCdma ->
                    Cell(c.basestationId.toString(), c.networkId.toString(), (c.latitude / 14400.0).toString(), (c.longitude / 14400.0).toString())
                }
                else -> null
            }
        }

    override suspend fun invalidate() {}
}
