package com.belnenia.data.feature.additionalproduct.analytics

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/**
 * The home screen showed the price-drop widget.
 */
@EventName("AdditionalProductWidgetShown")
class AdditionalProductWidgetShownEvent(
    @EventProperty("FromHome")
    private val fromHome: Boolean
) : AnalyticsEvent

/**
 * The price-drop widget was tapped.
 */
@EventName("AdditionalProductWidgetClicked")
class AdditionalProductWidgetClickedEvent(
    @EventProperty("FromHome")
    private val fromHome: Boolean
) : AnalyticsEvent
