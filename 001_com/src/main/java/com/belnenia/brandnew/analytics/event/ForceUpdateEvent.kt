package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

@EventName("ForceUpdate")
class ForceUpdateEvent(
    @EventProperty("CurrentVersionCode")
    private val currentVersionCode: Int,
    @EventProperty("MinVersionCode")
    private val minVersionCode: Int,
    @EventProperty("LatestVersionCode")
    private val latestVersionCode: Int,
    @EventProperty("Status")
    private val status: ForceUpdateStatus
) : AnalyticsEvent
