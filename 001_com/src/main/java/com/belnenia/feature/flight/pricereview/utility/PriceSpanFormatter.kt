package com.belnenia.feature.flight.pricereview.utility

/**
 * The amount as text, formatted by [format] (given the amount and whether to round it).
 */
fun Float.formatPriceSpan(format: (Float, Boolean) -> String): String = format(this, false)
