package com.belnenia.brandnew.flow.flight.seats.seatmap.entity

/** How a seat's marker shows: taken by a traveller (numbered from 1), free again, or in focus. */
sealed class SeatSelectionState {
    class Added(val travelerNumber: Int) : SeatSelectionState()
    object Removed : SeatSelectionState()
    class Focused : SeatSelectionState()
}
