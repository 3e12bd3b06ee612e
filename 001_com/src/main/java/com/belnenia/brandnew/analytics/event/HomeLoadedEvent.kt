package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

@EventName("HomeLoaded")
class HomeLoadedEvent(
    @EventProperty("DiscoverEnabled")
    private val discoverEnabled: Boolean
) : AnalyticsEvent
