package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * The sold-out screen was shown.
 */
@EventName("SoldOutScreen")
class SoldOutScreenEvent : AnalyticsEvent
