/*
 * Defines three flight listing variants, with ordinals 0 to 2 in declaration order.
 */
package com.belnenia.data.utilities.experiments.flightlisting

enum class FlightListingType {
    OLD, NEW, NEW_WITH_PRICE_CHART
}
