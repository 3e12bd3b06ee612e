package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * The fare rules screen was shown.
 */
@EventName("FareRulesScreen")
class FareRulesScreenEvent : AnalyticsEvent
