package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * A departure window was applied to the flights.
 */
@EventName("FlightFilterTime")
class TimeFilterAppliedEvent : AnalyticsEvent
