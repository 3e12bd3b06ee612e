/*
 * Whether a location suggestion is an airport, a city, or unknown.
 */
package com.belnenia.domain.entity.intellisuggest

enum class LocationSuggestType {
    AIRPORT,
    CITY,
    UNKNOWN
}
