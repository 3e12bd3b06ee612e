/*
 * Seat preference a traveller can pick for a flight, with ANY meaning no preference.
 */
package com.belnenia.domain.entity.flight.common

enum class FlightSeatPreference {
    ANY, ISLE, WINDOW
}
