/*
 * Which legs of a trip are basic economy: none, arrival, departure or both.
 */
package com.belnenia.domain.entity.common

enum class BasicEconomyType {
    NONE,
    ARRIVAL,
    DEPARTURE,
    BOTH
}
