/*
 * Marks a FlightModel as the depart or return flight.
 */
package com.belnenia.feature.flight.pricereview.models

enum class FlightType {
    DEPART,
    RETURN
}
