/*
 * Decides whether an entitlement is granted by reading a JSON list of entitlement names stored in
 * the grey box under "entitlements".
 */
package com.belnevio.sse.core.api

import com.google.gson.reflect.TypeToken
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.serialization.JsonSerializationService

/**
 * Service class to parse and check entitlements
 */
internal class EntitlementsService(
    val storage: SecurePreferencesImpl,
    val serializer: JsonSerializationService
) {

    fun hasEntitlement(
        entitlement: Entitlements,
        defaultToTrue: Boolean = true
    ): Boolean {
        // If nothing is stored, the answer is simply defaultToTrue.
        val retrievedValue = storage.getString(ColorBoxes.COLORBOX_GREY, "entitlements")
            ?: return defaultToTrue
        val typeToken = object : TypeToken<List<String>>() {}.type
        val entitlements: List<String>? =
            serializer.deserialize(retrievedValue, typeToken)
        return when {
            // With defaultToTrue, an empty or null list grants every entitlement. Otherwise the
            // entitlement's value must be in the list: for example, ["a","b"] grants only
            // entitlements whose value is "a" or "b".
            defaultToTrue && (entitlements == null || entitlements.isEmpty()) -> true
            entitlements!!.contains(entitlement.value) -> true
            else -> false
        }
    }

}
