package com.belnenia.domain.entity.ancillary.seat

/** What kind of seat a seat is, and so what it costs. */
enum class SeatType {
    NORMAL,
    PREFERRED,
    CABIN_EXTRA,
    UNAVAILABLE,
    AISLE
}

/** A seat of a flight's map: its letter, kind, whether it can be had, and its price. */
class Seat(val letter: String, val type: SeatType, val isAvailable: Boolean, val price: Float)

/** A row of seats; aisles stand between its seats as seats of type AISLE. */
class SeatRow(val number: Int, val seats: List<Seat>)

/** The seat map of one flight (origin to destination). */
class SeatMapSegment(val origin: String, val destination: String, val flight: String, val rows: List<SeatRow>) {

    /** The seat "12A": its row and letter. */
    fun seat(number: String): Seat? {
        val row = number.takeWhile { it.isDigit() }
        return rows.firstOrNull { it.number.toString() == row }?.seats?.firstOrNull { it.letter == number.substring(row.length) }
    }
}
