package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * A screen was shown.
 */
@EventName("ScreenView")
class ScreenViewEvent : AnalyticsEvent
