package com.belnenia.domain.entity.search.hotel

/**
 * The guests of one hotel room: its adults and each child's age.
 */
class RoomGuests(val adults: Int, val childrenAges: List<Int>)

/**
 * How many rooms and guests a hotel search takes, in all and per room.
 */
object RoomsAndGuestsLimits {
    class Limit(val min: Int, val max: Int)

    val rooms = Limit(1, 3)
    val adults = Limit(1, 12)
    val children = Limit(0, 9)
    const val ADULTS_PER_ROOM = 4
    const val CHILDREN_PER_ROOM = 3
    val childAge = Limit(0, 17)

    /**
     * The guests spread over the rooms, the first rooms taking one more when they don't divide
     * evenly; each room needs an adult and holds ADULTS_PER_ROOM adults and CHILDREN_PER_ROOM
     * children at most; a child's age must be picked (null until it is).
     */
    fun validate(rooms: Int, adults: Int, childAges: List<Int?>): RoomsAndGuestsValidation? {
        val error = when {
            rooms !in this.rooms.min..this.rooms.max -> InvalidRoomsAndGuestsAmount.TypeOfError.INVALID_AMOUNT_OF_ROOMS
            adults !in this.adults.min..this.adults.max -> InvalidRoomsAndGuestsAmount.TypeOfError.INVALID_AMOUNT_OF_ADULTS
            childAges.size !in children.min..children.max -> InvalidRoomsAndGuestsAmount.TypeOfError.INVALID_AMOUNT_OF_CHILDREN
            childAges.any { it == null || it !in childAge.min..childAge.max } -> InvalidRoomsAndGuestsAmount.TypeOfError.INVALID_CHILDREN_AGE
            adults < rooms -> InvalidRoomsAndGuestsAmount.TypeOfError.NOT_ENOUGH_ADULTS
            adults > rooms * ADULTS_PER_ROOM -> InvalidRoomsAndGuestsAmount.TypeOfError.TOO_MANY_ADULTS_PER_ROOM
            childAges.size > rooms * CHILDREN_PER_ROOM -> InvalidRoomsAndGuestsAmount.TypeOfError.TOO_MANY_CHILDREN_PER_ROOM
            else -> null
        }
        return error?.let { InvalidRoomsAndGuestsAmount(it) }
    }

    fun spread(rooms: Int, adults: Int, childAges: List<Int>): List<RoomGuests> = (0 until rooms).map { room ->
        RoomGuests(adults / rooms + if (room < adults % rooms) 1 else 0, childAges.filterIndexed { index, _ -> index % rooms == room })
    }
}
