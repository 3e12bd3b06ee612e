package com.belnenia.brandnew.analytics.event.deals

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

@EventName("DealClicked")
class DealClickedEvent : AnalyticsEvent
