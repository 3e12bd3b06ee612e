package com.belnenia.brandnew.hotelslisting

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/** The hotel partner's search results page opened. */
@EventName("HotelsWebSearchResults")
class SearchResultsAnalyticsEvent : AnalyticsEvent

/** A hotel's page opened. */
@EventName("HotelsWebHotelPage")
class HotelPageAnalyticsEvent : AnalyticsEvent

/** The booking page opened. */
@EventName("HotelsWebBooking")
class BookingAnalyticsEvent : AnalyticsEvent

/** The booking confirmation page opened. */
@EventName("HotelsWebConfirmation")
class ConfirmationAnalyticsEvent : AnalyticsEvent
