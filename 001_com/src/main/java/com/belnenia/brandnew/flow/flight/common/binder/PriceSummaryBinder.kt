package com.belnenia.brandnew.flow.flight.common.binder

import com.belnenia.brandnew.view.PriceSummaryView
import com.belnenia.common.extensions.formatPrice
import com.belnenia.domain.entity.price.TripPrice
import com.belnenia.feature.other.currency.models.CurrencyFormatter

/** Shows a trip's price on a booking step's summary bar: the total, and the total before a price change. */
object PriceSummaryBinder {

    fun bind(view: PriceSummaryView, price: TripPrice) {
        view.price = CurrencyFormatter.formatPrice(price.totalPrice, false).formatPrice()
        price.oldTotalPrice?.let { view.oldPrice = CurrencyFormatter.formatPrice(it, false) }
    }
}
