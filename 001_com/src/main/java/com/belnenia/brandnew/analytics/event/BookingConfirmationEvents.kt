package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/*
 * The older booking confirmation's events: the screen, where it was reached from, the NPS survey.
 */

/** The booking confirmation was shown. */
@EventName("BookingConfirmationView")
class BookingConfirmationViewEvent : AnalyticsEvent

/** The confirmation page, with the page the booking came from ("Payment Page" or "CMB Page"). */
@EventName("BookingPage")
class BookingPageEvent(@EventProperty("PageName") private val pageName: String) : AnalyticsEvent

/** The NPS survey prompt was offered. */
@EventName("NpsSurveyShown")
class NpsSurveyShownEvent : AnalyticsEvent

/** The NPS survey was opened. */
@EventName("NpsSurveyCompleted")
class NpsSurveyCompletedEvent : AnalyticsEvent
