/*
 * Distinguishes a departure leg from an arrival leg of a flight.
 */
package com.belnenia.brandnew.common.location.entity

enum class FlightType {
    DEPARTURE,
    ARRIVAL
}
