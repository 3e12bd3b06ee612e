package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/**
 * A screen was shown, by name when the screen gives one.
 */
@EventName("ScreenView")
class ScreenViewEvent @JvmOverloads constructor(@EventProperty("Screen") private val screen: String? = null) : AnalyticsEvent
