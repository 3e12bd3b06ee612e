/*
 * Turns a Float price into display text by delegating to CurrencyFormatter.formatPrice with its
 * second argument set to false.
 */
package com.belnenia.brandnew.flow.flight.payment

import com.belnenia.feature.other.currency.models.CurrencyFormatter

object TripPriceFormatter : (Float) -> String {

    override fun invoke(price: Float): String {
        return formatPrice(price)
    }

    private fun formatPrice(price: Float): String {
        return CurrencyFormatter.formatPrice(price, false)
    }
}
