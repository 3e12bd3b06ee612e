/*
 * How a location was picked: the current, a recent or a searched location.
 */
package com.belnenia.brandnew.analytics.event.home

enum class LocationSelectionSource {
    CURRENT_LOCATION, RECENT_LOCATION, SEARCH_LOCATION
}
