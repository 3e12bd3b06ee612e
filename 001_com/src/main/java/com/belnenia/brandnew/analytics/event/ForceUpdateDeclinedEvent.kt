package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

@EventName("ForceUpdateDeclined")
class ForceUpdateDeclinedEvent : AnalyticsEvent
