/*
 * Defines three change states for a selected segment: FOCUSED, ADDED and REMOVED.
 */
package com.belnenia.brandnew.flow.flight.seats.entity

enum class SelectedSegmentInfoChangeState {
    FOCUSED, ADDED, REMOVED
}
