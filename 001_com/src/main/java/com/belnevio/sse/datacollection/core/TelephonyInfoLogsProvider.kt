package com.belnevio.sse.datacollection.core

import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * The telephony log: operator, phone type, serving cell, and what the privileged providers give.
 */
internal class TelephonyInfoLogsProvider(private val dataManager: DataManager) :
    SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.TELEPHONY_INFO_LOGS) {

    override suspend fun provide(): JsonArray = buildJsonArray {
        val data = dataManager.getData(
            listOf(
                DataIdentifiers.TELEPHONY_NETWORK_OPERATOR,
                DataIdentifiers.TELEPHONY_NETWORK_OPERATOR_NAME,
                DataIdentifiers.TELEPHONY_PHONE_TYPE,
                DataIdentifiers.TELEPHONY_CELL_TOWER_ID,
                DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE,
                DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE,
                DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE,
                DataIdentifiers.TELEPHONY_DEVICE_ID,
                DataIdentifiers.TELEPHONY_SUBSCRIBER_ID,
                DataIdentifiers.TELEPHONE_NUMBERS,
            )
        )
        addJsonObject {
            put("network_operator", data.getOrNull(DataIdentifiers.TELEPHONY_NETWORK_OPERATOR))
            put("network_operator_name", data.getOrNull(DataIdentifiers.TELEPHONY_NETWORK_OPERATOR_NAME))
            put("phone_type", data.getOrNull(DataIdentifiers.TELEPHONY_PHONE_TYPE))
            put("cell_id", data.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_ID))
            put("lac", data.getOrNull(DataIdentifiers.TELEPHONY_LOCAL_AREA_CODE))
            put("cell_lat", data.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_LATITUDE))
            put("cell_long", data.getOrNull(DataIdentifiers.TELEPHONY_CELL_TOWER_LONGITUDE))
            put("device_id", data.getOrNull(DataIdentifiers.TELEPHONY_DEVICE_ID))
            put("subscriber_id", data.getOrNull(DataIdentifiers.TELEPHONY_SUBSCRIBER_ID))
            putJsonArray("phone_numbers") {
                data.getOrNull(DataIdentifiers.TELEPHONE_NUMBERS)?.forEach { add(it) }
            }
        }
    }
}
