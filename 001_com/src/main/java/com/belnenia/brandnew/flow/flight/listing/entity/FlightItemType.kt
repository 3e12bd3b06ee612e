/*
 * Distinguishes the two kinds of flight listing item, FLIGHT and ALTERNATE.
 */
package com.belnenia.brandnew.flow.flight.listing.entity

enum class FlightItemType {
    FLIGHT,
    ALTERNATE
}
