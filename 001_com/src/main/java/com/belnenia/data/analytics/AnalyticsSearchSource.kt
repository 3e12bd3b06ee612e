/*
 * Names four search sources as fixed constants for analytics code.
 */
package com.belnenia.data.analytics

enum class AnalyticsSearchSource {
    REGULAR,
    RECENT,
    DEEPLINK,
    DISCOVER
}
