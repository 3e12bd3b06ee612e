package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/**
 * A seat map screen was shown.
 */
@EventName("SeatMapScreen")
class SeatMapScreenEvent(
    @EventProperty("Generic")
    private val generic: Boolean
) : AnalyticsEvent

/**
 * A seat was picked, in the named seat flow.
 */
@EventName("SeatSelected")
class SeatSourceEvent(
    @EventProperty("Source")
    private val source: SeatSource
) : AnalyticsEvent
