package com.belnenia.analitycs

/**
 * An event for [AnalyticsTracker]: its class carries @EventName and its fields @EventProperty.
 */
interface AnalyticsEvent
