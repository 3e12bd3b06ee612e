/*
 * Supported currencies, each named by its ISO 4217 three-letter code.
 */
package com.belnenia.domain.entity.currency

enum class CurrencyCode {
    USD,
    CAD,
    GBP,
    EUR,
    AUD,
    MXN,
    AED,
}
