package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * The watch list was shown.
 */
@EventName("WatchMyFareView")
class WatchMyFareViewEvent : AnalyticsEvent
