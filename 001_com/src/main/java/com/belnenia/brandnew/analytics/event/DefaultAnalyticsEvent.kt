package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/**
 * An event known only by its label.
 */
@EventName("DefaultEvent")
class DefaultAnalyticsEvent(
    @EventProperty("Label")
    private val label: String
) : AnalyticsEvent
