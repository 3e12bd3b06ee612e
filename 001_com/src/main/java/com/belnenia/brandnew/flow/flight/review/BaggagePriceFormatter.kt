/*
 * Turns a Float price into a String through CurrencyFormatter.formatPrice, always passing false as
 * its second argument.
 */
package com.belnenia.brandnew.flow.flight.review

import com.belnenia.feature.other.currency.models.CurrencyFormatter
import kotlin.jvm.internal.Lambda

internal object BaggagePriceFormatter : Lambda<String>(1), (Float) -> String {
    public override fun invoke(
        price: Float
    ): String {
        return CurrencyFormatter.formatPrice(price, false)
    }
}
