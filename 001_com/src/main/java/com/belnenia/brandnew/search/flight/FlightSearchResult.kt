package com.belnenia.brandnew.search.flight

/**
 * A gift card applied to a search: who it is for and its amount in dollars.
 */
class GiftCard(private val recipient: String, private val amount: Float) {
    fun recipient(): String = recipient
    fun amount(): Float = amount
}

/**
 * What a flight search with a gift card came to.
 */
sealed class FlightSearchResult

class FlightSearchSuccess(private val giftCard: GiftCard) : FlightSearchResult() {
    fun giftCard(): GiftCard = giftCard
}
