/*
 * Three constants: a default style and two smaller-font variants.
 */
package com.belnenia.common.extensions

enum class CurrencySpanStyleMode {
    DEFAULT,
    SMALLER_FONT,
    TOP_SMALLEST_FONT
}
