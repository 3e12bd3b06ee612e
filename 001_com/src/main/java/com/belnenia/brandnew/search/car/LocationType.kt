/*
 * Two values mark the pick-up and drop-off locations of a car search.
 */
package com.belnenia.brandnew.search.car

private enum class LocationType {
    PICK_UP,
    DROP_OFF
}
