@file:JvmName("TripTypeExtensions")

package com.belnenia.common.extensions

import com.belnenia.domain.entity.search.TripType

/**
 * The trip-type words the booking service and the recent-search store use: ONEWAYTRIP,
 * ROUNDTRIP, MULTICITY and OPENJAW. NONE has no word and is stored as an empty string.
 */
fun TripType.toStorageValue(): String = when (this) {
    TripType.ONE_WAY -> "ONEWAYTRIP"
    TripType.ROUND_TRIP -> "ROUNDTRIP"
    TripType.MULTI_TRIP -> "MULTICITY"
    TripType.OPEN_JAW -> "OPENJAW"
    TripType.NONE -> ""
}

/**
 * Reads a stored word back, ignoring case. A null or unknown word gives NONE.
 */
fun String?.toTripType(): TripType =
    TripType.values().firstOrNull { it != TripType.NONE && it.toStorageValue().equals(this, ignoreCase = true) }
        ?: TripType.NONE
