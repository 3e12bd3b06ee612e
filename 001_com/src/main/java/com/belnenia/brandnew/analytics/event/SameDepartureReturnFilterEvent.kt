package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * Only trips returning to the airport they left from were asked for.
 */
@EventName("FlightFilterSameDepartureReturn")
class SameDepartureReturnFilterEvent : AnalyticsEvent
