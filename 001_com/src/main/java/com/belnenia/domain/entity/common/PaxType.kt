/*
 * Passenger categories, separating infants held in a lap from infants given their own seat.
 */
package com.belnenia.domain.entity.common

enum class PaxType {
    ADULT,
    CHILD,
    SENIOR,
    INFANT_IN_LAP,
    INFANT_ON_SEAT
}
