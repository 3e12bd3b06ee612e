/*
 * Defines four price chart types: NONE plus three price levels.
 */
package com.belnenia.data.analytics

enum class PriceChartType {
    NONE,
    LOW,
    TYPICAL,
    HIGH
}
