/*
 * Kinds of location an autocomplete lookup can return: an address or a city.
 */
package com.belnenia.domain.entity.common

enum class AutocompleteLocationType {
    ADDRESS,
    CITY
}
