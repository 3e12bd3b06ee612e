/*
 * Chooses whether the trip details content scrolls in a plain or a nested scroll container.
 */
package com.belnenia.feature.flight.details.view

internal enum class ScrollingType {
    NORMAL, NESTED
}
