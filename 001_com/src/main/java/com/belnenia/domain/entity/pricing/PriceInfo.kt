package com.belnenia.domain.entity.pricing

import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.price.PriceItem

/**
 * A trip's price broken up: the fare per traveller type (count, base fare and taxes for all of that
 * type), then the extras chosen, and what a gift card takes off.
 */
class PriceInfo(
    val fares: List<FareLine>,
    val extras: List<PriceItem>,
    val giftCardAmount: Float
) {
    /** One traveller type's fare. */
    class FareLine(val paxType: PaxType, val count: Int, val baseFare: Float, val taxes: Float)

    fun totalPrice(): Float =
        fares.sumOf { (it.baseFare + it.taxes).toDouble() }.toFloat() + extras.sumOf { it.amount.toDouble() }.toFloat() - giftCardAmount
}
