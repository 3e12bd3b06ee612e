/*
 * Autocomplete suggestion pairing a destination with its airport codes; type, defaulting to
 * ELEMENT, separates top-level entries from nested SUB_ELEMENT ones.
 */
package com.belnenia.domain.entity.intellisuggest

import com.belnenia.domain.entity.flight.common.FlightDestination

data class LocationSuggest(
    val destination: FlightDestination,
    val airportsCodes: List<String>,
    val type: Type = Type.ELEMENT
) {
    enum class Type {
        ELEMENT,
        SUB_ELEMENT
    }
}
