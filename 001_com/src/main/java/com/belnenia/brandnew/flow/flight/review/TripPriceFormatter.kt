/*
 * Formats a Float trip price with CurrencyFormatter.formatPrice, passing false as the second
 * argument, the same call BaggagePriceFormatter makes.
 */
package com.belnenia.brandnew.flow.flight.review

import com.belnenia.feature.other.currency.models.CurrencyFormatter
import kotlin.jvm.internal.Lambda

internal object TripPriceFormatter : Lambda<String>(1), (Float) -> String {
    public override fun invoke(
        price: Float
    ): String {
        return CurrencyFormatter.formatPrice(price, false)
    }
}
