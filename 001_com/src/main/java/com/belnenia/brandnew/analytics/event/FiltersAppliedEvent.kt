package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * The flight filters were applied.
 */
@EventName("FlightFiltersApplied")
class FiltersAppliedEvent : AnalyticsEvent
