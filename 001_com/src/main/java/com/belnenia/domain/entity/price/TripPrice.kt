package com.belnenia.domain.entity.price

import com.belnenia.domain.entity.ancillary.Ancillaries

/** What a line of a trip's price is for. */
sealed class PriceKind

/** The fare with its taxes and fees, for all travellers. */
object PriceFee : PriceKind()

/** The seats chosen. */
object PriceSeats : PriceKind()

/** The checked bags chosen. */
object PriceBaggage : PriceKind()

/** A support package. */
object PriceSupportPackage : PriceKind()

/** An ancillary chosen on the review screen. */
class PriceAncillary(val type: Ancillaries) : PriceKind()

/** One line of a trip's price. */
class PriceItem(val kind: PriceKind, val amount: Float)

/**
 * A trip's price as the booking flow shows it: its lines and their total, and the total before a
 * price change (null when the price has not changed).
 */
class TripPrice(val items: List<PriceItem>, val oldTotalPrice: Float? = null) {

    val totalPrice: Float get() = items.sumOf { it.amount.toDouble() }.toFloat()

    /** The fare's line. */
    val fare: PriceItem get() = items.firstOrNull { it.kind is PriceFee } ?: PriceItem(PriceFee, 0f)

    val total: Float get() = totalPrice
}

/** The review screen's name for a trip's price. */
typealias PriceSummary = TripPrice
