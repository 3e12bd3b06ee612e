package com.belnenia.brandnew.flow.flight.seats.seatmap

import com.belnenia.brandnew.flow.flight.seats.seatmap.entity.ItemType
import com.belnenia.brandnew.flow.flight.seats.seatmap.entity.SeatItemType
import com.belnenia.domain.entity.ancillary.seat.SeatMapSegment
import com.belnenia.domain.entity.ancillary.seat.SeatType

/** A cell of a seat map's row: a seat (with its number) or the aisle. */
class SeatCell(val number: String, val itemType: ItemType, val seatType: SeatItemType)

class SeatMapRow(val number: Int, val cells: List<SeatCell>)

/** One flight's page of the seats step: its rows, or none when the flight has no map. */
class SeatMapPage(val rows: List<SeatMapRow>)

/** A flight's seat map as its page draws it. */
object SeatMapMapper {

    fun map(seatMap: SeatMapSegment?): SeatMapPage = SeatMapPage(seatMap?.rows.orEmpty().map { row ->
        SeatMapRow(row.number, row.seats.map { seat ->
            when {
                seat.type == SeatType.AISLE -> SeatCell("", ItemType.AISLE, SeatItemType.EMPTY)
                !seat.isAvailable -> SeatCell("${row.number}${seat.letter}", ItemType.SEAT, SeatItemType.UNAVAILABLE)
                else -> SeatCell("${row.number}${seat.letter}", ItemType.SEAT, when (seat.type) {
                    SeatType.PREFERRED -> SeatItemType.PREFERRED
                    SeatType.CABIN_EXTRA -> SeatItemType.CABIN_EXTRA
                    else -> SeatItemType.NORMAL
                })
            }
        })
    })
}
