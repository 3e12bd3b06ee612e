package com.belnenia.data.feature.boardingpass.analytics

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/**
 * The home screen showed the boarding-pass widget.
 */
@EventName("BoardingPassWidgetShown")
class BoardingPassWidgetShownEvent(
    @EventProperty("FromHome")
    private val fromHome: Boolean
) : AnalyticsEvent

/**
 * The boarding-pass widget was tapped.
 */
@EventName("BoardingPassWidgetClicked")
class BoardingPassWidgetClickedEvent(
    @EventProperty("FromHome")
    private val fromHome: Boolean
) : AnalyticsEvent
