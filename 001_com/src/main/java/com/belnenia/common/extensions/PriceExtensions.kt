package com.belnenia.common.extensions

/**
 * A formatted price for display, its cents smaller (see [PriceFormatter]).
 */
fun String.toPriceString(): CharSequence = PriceFormatter.format(this)
