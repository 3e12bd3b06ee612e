package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

@EventName("NotificationCenter")
class NotificationCenterEvent(
    @EventProperty("HasBadge")
    private val hasBadge: Boolean
) : AnalyticsEvent
