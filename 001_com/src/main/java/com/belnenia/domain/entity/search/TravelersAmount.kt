package com.belnenia.domain.entity.search

/**
 * Travellers of a flight search by type. A search takes at most MAX_TRAVELERS travellers of all
 * types together; once they are reached no picker may increase.
 */
data class TravelersAmount(
    val adults: Int,
    val children: Int,
    val seniors: Int,
    val infantsOnSeat: Int,
    val infantsOnLap: Int
) {
    val total: Int
        get() = adults + children + seniors + infantsOnSeat + infantsOnLap

    val isMaxReached: Boolean
        get() = total >= MAX_TRAVELERS

    companion object {
        const val MAX_TRAVELERS = 9
    }
}
