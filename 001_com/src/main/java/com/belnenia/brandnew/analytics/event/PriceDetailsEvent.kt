package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * The global taxes and fees page was opened from a booking's price details.
 */
@EventName("PriceDetails")
class PriceDetailsEvent : AnalyticsEvent
