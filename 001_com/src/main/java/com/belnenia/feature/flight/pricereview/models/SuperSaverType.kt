/*
 * Three super saver fare kinds, each named for the flight detail it hides.
 */
package com.belnenia.feature.flight.pricereview.models

enum class SuperSaverType {
    AIRLINE_HIDDEN,
    FLIGHT_DATES_HIDDEN,
    LAYOVERS_HIDDEN
}
