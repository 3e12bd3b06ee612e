package com.belnenia.brandnew.analytics.event.home

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.brandnew.feature.calendar.entity.CalendarConfig
import com.belnenia.brandnew.feature.calendar.entity.SelectionData

/**
 * Dates were applied on the calendar.
 */
@EventName("CalendarSelected")
class CalendarSelectedEvent(val selection: SelectionData, val config: CalendarConfig) : AnalyticsEvent
