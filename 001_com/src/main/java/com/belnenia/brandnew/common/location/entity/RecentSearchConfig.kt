package com.belnenia.brandnew.common.location.entity

/**
 * Decides whether recent searches are filtered by FlightType or shown combined.
 */
enum class RecentSearchConfig {
    /**
     * Show only recent searches of selected flight type (DEPARTURE or ARRIVAL).
     */
    SELECTED_TYPE_ONLY,

    /**
     * Show recent searches of both flight type (DEPARTURE and ARRIVAL).
     */
    MIXED_TYPES
}
