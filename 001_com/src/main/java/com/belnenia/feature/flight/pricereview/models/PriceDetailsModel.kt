package com.belnenia.feature.flight.pricereview.models

import com.belnenia.feature.flight.price.adapter.PriceDetailsItem

/** The price details as shown: the currency line, the price lines, and whether the price promise shows. */
class PriceDetailsModel(val currencyText: String, val items: List<PriceDetailsItem>, val isPriceMatchShown: Boolean)
