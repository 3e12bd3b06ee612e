package com.belnenia.domain.repository.autocomplete

import com.belnenia.domain.entity.common.AutocompleteLocationType
import com.belnenia.domain.entity.common.LocationDetails
import com.belnenia.domain.entity.common.LocationSuggestion

/**
 * Address and city suggestions for what is typed, within a country when one is given.
 */
interface AutocompleteRepository {
    suspend fun getSuggestions(query: String, countryCode: String?, type: AutocompleteLocationType): List<LocationSuggestion>

    suspend fun getLocationDetails(placeId: String): LocationDetails?
}
