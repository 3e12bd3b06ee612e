/*
 * Selects a set of economy fare restrictions: a default set or one per listed airline.
 */
package com.belnenia.domain.entity.flight.common

enum class EconomyRestrictionType {
    DEFAULT, ALASKA, AMERICAN_AIRLINES, UNITED_AIRLINES
}
