package com.belnenia.domain.entity.search.hotel

/**
 * Signals that amount of rooms and guest does not fit to restriction for maximum of guests per room or amount of guests
 */
data class InvalidRoomsAndGuestsAmount(val error: TypeOfError) : RoomsAndGuestsValidation() {
    /**
     * The result holds one TypeOfError, so it reports exactly one failed rule at a time.
     */
    enum class TypeOfError { INVALID_AMOUNT_OF_ROOMS, INVALID_AMOUNT_OF_ADULTS,
        INVALID_AMOUNT_OF_CHILDREN, INVALID_CHILDREN_AGE, NOT_ENOUGH_ADULTS,
        TOO_MANY_ADULTS_PER_ROOM, TOO_MANY_CHILDREN_PER_ROOM }
}
