package com.belnenia.utilities.analytics.events

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/**
 * Something went wrong that is worth counting, described by its message.
 */
@EventName("Error")
class AnalyticsErrorEvent(
    @EventProperty("Message")
    private val message: String
) : AnalyticsEvent
