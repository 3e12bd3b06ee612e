/*
 * Enumerates eight kinds of seat map items: seats, facilities, aisle, window space and exits.
 */
package com.belnenia.brandnew.flow.flight.seats.seatmap.entity

enum class ItemType {
    SEAT,
    RESTROOM,
    GALLEY,
    GALLEY_AND_RESTROOM,
    AISLE,
    WINDOW_SPACE,
    EXIT_LEFT,
    EXIT_RIGHT
}
