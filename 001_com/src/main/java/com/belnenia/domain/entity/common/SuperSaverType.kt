/*
 * Kinds of detail a super-saver fare hides: airline, flight dates or layovers.
 */
package com.belnenia.domain.entity.common

enum class SuperSaverType {
    AIRLINE_HIDDEN,
    FLIGHT_DATES_HIDDEN,
    LAYOVERS_HIDDEN
}
