package com.belnenia.data.feature.boardingpass.analytics

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/**
 * The boarding-pass form showed its price; free when the pass has none.
 */
@EventName("BoardingPassPrice")
class BoardingPassPriceEvent(
    @EventProperty("Free")
    private val free: Boolean
) : AnalyticsEvent
