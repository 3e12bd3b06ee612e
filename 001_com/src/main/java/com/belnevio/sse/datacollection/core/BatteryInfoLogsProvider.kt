package com.belnevio.sse.datacollection.core

import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

internal class BatteryInfoLogsProvider(private val dataManager: DataManager) :
    SingleDatumProvider<JsonArray>(
        DataIdentifiers.LogIDs.BATTERY_INFO_LOGS
    ) {
    /**
     * Returns an array holding exactly one object, with nine battery fields.
     */
    override suspend fun provide(): JsonArray = buildJsonArray {
        // Checks on the static counters; with their initial values neither branch is taken.
        val firstB = scratchValueB
        // With the initial values, (1 + 10) * 10 = 110 and 110 % 2 == 0, so this check passes. A
        // zero scratchValueA would throw ArithmeticException here.
        if ((scratchValueC + firstB) * firstB % scratchValueA != 0) {
            scratchValueB = 67
            scratchValueC = 94
        }
        val secondB = scratchValueB
        // The product is odd only when B is odd and C even. For example, after the reset above,
        // (94 + 67) * 67 = 10787, so both are set to 45 and the next call passes.
        if ((scratchValueC + secondB) * secondB % constantTwo() != 0) {
            scratchValueB = constantFortyFive()
            scratchValueC = constantFortyFive()
        }

        val data = dataManager.getData(
            listOf(
                DataIdentifiers.BATTERY_HEALTH,
                DataIdentifiers.BATTERY_LEVEL,
                DataIdentifiers.BATTERY_PLUGGED,
                DataIdentifiers.BATTERY_PRESENT,
                DataIdentifiers.BATTERY_SCALE,
                DataIdentifiers.BATTERY_STATUS,
                DataIdentifiers.BATTERY_TECHNOLOGY,
                DataIdentifiers.BATTERY_TEMPERATURE,
                DataIdentifiers.BATTERY_VOLTAGE
            )
        )

        // The log contents are then retrieved from the data map and the log can be built up.
        // Extracting single data from the DataMap is done via its getOrNull() or getOrElse() methods:
        //     - getOrNull: returns the item with the provided identifier or null if it is not present
        //     - getOrElse: returns the item with the provided identifier or returns the result of
        //                  the code inside the lambda if the item is not present
        addJsonObject {
            put("health", data.getOrElse(DataIdentifiers.BATTERY_HEALTH) { "HEALTH_UNKNOWN" })
            // Numbers and booleans are stored with toString(), so they reach the JSON as strings.
            put(
                "level",
                data.getOrElse(DataIdentifiers.BATTERY_LEVEL) { 0 }
                    .toString()
            )
            put(
                "plugged",
                data.getOrElse(DataIdentifiers.BATTERY_PLUGGED) { "BATTERY_NOT_PLUGGED" }
            )
            put(
                "present",
                data.getOrElse(DataIdentifiers.BATTERY_PRESENT) { false }
                    .toString()
            )
            put(
                "scale",
                data.getOrElse(DataIdentifiers.BATTERY_SCALE) { 0 }
                    .toString()
            )
            put("status", data.getOrNull(DataIdentifiers.BATTERY_STATUS) ?: "BATTERY_STATUS_UNKNOWN")
            // There is no fallback here, so a missing technology is written as JSON null.
            put("technology", data.getOrNull(DataIdentifiers.BATTERY_TECHNOLOGY))
            put("temperature", data.getOrElse(DataIdentifiers.BATTERY_TEMPERATURE) { 0 }
                .toString())
            put(
                "voltage",
                data.getOrElse(DataIdentifiers.BATTERY_VOLTAGE) { 0 }
                    .toString()
            )
        }
    }
    companion object {
        /**
         * These counters are shared by every instance, and provide() may overwrite them.
         */
        @JvmField
        var scratchValueA: Int = 2

        @JvmField
        var scratchValueB: Int = 10

        @JvmField
        var scratchValueC: Int = 1

        @JvmStatic
        fun constantFortyFive(): Int = 45

        @JvmStatic
        fun constantTwo(): Int = 2
    }
}
