package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * A form was checked with the named field invalid.
 */
@EventName("InvalidField")
class InvalidFieldEvent(val fieldName: String) : AnalyticsEvent
