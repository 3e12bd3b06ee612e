package com.belnenia.brandnew.flow.flight.seats.entity

import com.belnenia.domain.entity.ancillary.seat.SeatMapSegment
import com.belnenia.domain.entity.ancillary.seat.SeatType
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.feature.flight.pricereview.models.FlightType

/** A flight of the seats step: outbound or return, and its airports. */
class SegmentHeader(val flightType: FlightType, val origin: String, val destination: String)

/** A flight and its seat map (null when the airline has none). */
class SegmentInfo(val segment: SegmentHeader, val seatMap: SeatMapSegment?)

/** A seat whose marker changed on a flight's map: the seat, the marker's text, how it changed, and for whom. */
class SegmentChange(val segment: String, val label: String, val state: SelectedSegmentInfoChangeState, val travelerIndex: Int)

/** A flight's chosen seats (in traveller order), whether every traveller has one, and the markers that changed. */
class SelectedSegment(
    val origin: String,
    val destination: String,
    val seats: List<String>,
    val isAllSelected: Boolean,
    val changes: List<SegmentChange>?
)

/** The seats chosen on every flight, and what they cost together. */
class SelectedSeatsInfo(val segments: List<SelectedSegment?>, val totalPrice: Float)

/** A traveller as the seat's picker shows them: by name, else by type and number within the type. */
class TravelerInfo(val name: String?, val paxType: PaxType, val paxTypeIndex: Int?, val isSelected: Boolean)

/** A seat tapped on the map, and the travellers who could take it. */
class SeatsSelectionInfo(val seatNumber: String, val seatType: SeatType, val route: String, val travelers: List<TravelerInfo>)
