package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/**
 * The user left a results screen through its back action.
 */
@EventName("BackButton")
class BackButtonEvent : AnalyticsEvent

/**
 * A hotel's details were shown.
 */
@EventName("HotelDetailsView")
class HotelDetailsViewEvent : AnalyticsEvent

/**
 * A payment form was shown.
 */
@EventName("PaymentPage")
class PaymentPageEvent : AnalyticsEvent

/**
 * A payment form was sent.
 */
@EventName("PaymentSubmit")
class PaymentSubmitEvent : AnalyticsEvent

/**
 * A booking-flow step; its count comes from the screen's resolver (how often the step was reached).
 */
@EventName("BookingFlowStep")
class CallbackAnalyticsEvent(resolver: (AnalyticsEvent) -> Int?) : AnalyticsEvent {
    @EventProperty("Count")
    private val count: Int? = resolver(this)
}
