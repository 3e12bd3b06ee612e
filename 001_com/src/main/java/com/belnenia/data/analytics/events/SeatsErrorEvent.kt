package com.belnenia.data.analytics.events

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/** The seat maps could not be had. */
@EventName("SeatsError")
class SeatsErrorEvent : AnalyticsEvent
