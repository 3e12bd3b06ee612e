/*
 * Four constants that pair a before-price or after-price position with an optional new line.
 */
package com.belnenia.common.extensions

enum class CurrencySpanPositionMode {
    BEFORE_PRICE,
    BEFORE_PRICE_NEW_LINE,
    AFTER_PRICE,
    AFTER_PRICE_NEW_LINE
}
