package com.belnenia.brandnew.analytics.event.discover

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

@EventName("DiscoverScreen")
class DiscoverScreenEvent : AnalyticsEvent
